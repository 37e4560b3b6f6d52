/*
 * Builds QR code bitmaps with ZXing, with optional charset, error-correction and margin hints plus
 * custom foreground and background colours. encodeQrCode turns the BitMatrix into a row-major
 * pixel array and then a bitmap, then optionally passes it to overlayLogo, which centres a logo
 * scaled to a fraction of the code's size. Empty content, negative dimensions or a WriterException
 * give null.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeGenerator {

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap overlayLogo(Bitmap src, Bitmap logo, float qrPercent) {
        // Returns null for a null source and the source unchanged for a null logo; otherwise the
        // result is a new bitmap and src is not modified.
        if (null == src) {
            return null;
        }

        if (null == logo) {
            return src;
        }
        //获取图片的宽高
        int srcWidth  = src.getWidth();
        int srcHeight = src.getHeight();
        int ogoWidth  = logo.getWidth();
        int logoHeight = logo.getHeight();

        // 如果占比不合法，则设置为默认值
        if (qrPercent < 0 || qrPercent > 1) {
            qrPercent = 0.2F;
        }

        //创建一个bitmap
        Bitmap newmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        //将该图片作为画布
        Canvas canvas = new Canvas(newmap);
        //在画布 0，0坐标上开始绘制原始图片
        canvas.drawBitmap(src, 0, 0, null);
        //在画布上绘制logo
        canvas.scale(qrPercent * srcWidth / ogoWidth, qrPercent * srcHeight / logoHeight,
                srcWidth / 2, srcHeight / 2);
        // The canvas is scaled about the centre, so a logo drawn centred at native size ends up
        // qrPercent of the code's size. E.g. a 400 px code, a 100 px logo and 0.2 give a factor of
        // 0.8: the logo drawn over 150..250 maps to 160..240, 80 px wide.
        canvas.drawBitmap(logo, srcWidth / 2 - ogoWidth / 2, srcHeight / 2 - logoHeight / 2, null);

        return newmap;
    }

    /**
     * 由String生成二维码Bitmap
     * @param content       创建二维码原始内容
     * @param width         二维码的宽度
     * @param height        二维码的高度
     * @param code_style    编码集
     * @param marginSize    留余
     * @param qrLevel       容错级别
     * @param col_write     二维码的填色
     * @param col_bg        二维码背景填色
     * @param qr_logo       二维码中间的logo
     * @param logo_percent  设置logo的宽和高占比二维码的宽和高的 0~1.0之间
     */
    public static Bitmap encodeQrCode(String content, int width, int height, String code_style,
                                       String qrLevel, String marginSize, int col_write, int col_bg, Bitmap qr_logo,
                                       float logo_percent) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (width < 0 || height < 0) {
            return null;
        }
        // Only WriterException is caught here; other runtime exceptions reach the caller.
        try {
            /** 1.设置二维码相关配置 **/
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(code_style)) {
                // 字符转码格式
                hints.put(EncodeHintType.CHARACTER_SET, code_style);
            }
            // ZXing parses these hint strings itself: the error correction level by name such as
            // "H", and the margin as an integer such as "1".
            if (!TextUtils.isEmpty(qrLevel)) {
                // 容错级别
                hints.put(EncodeHintType.ERROR_CORRECTION, qrLevel);
            }
            if (!TextUtils.isEmpty(marginSize)) {
                // 设置空白边距的宽度
                hints.put(EncodeHintType.MARGIN, marginSize);
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 **/
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 **/
            int[] pixels = new int[width * height];
            // Row-major fill: pixel (x, y) goes to index y*width + x, e.g. (10, 2) at width 300
            // lands at 610.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = col_write;//  黑色色块像素设置
                    } else {
                        pixels[y * width + x] = col_bg;// 白色色块像素设置
                    }
                }
            }
            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象 **/
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A stride equal to width matches the row-major layout of the pixels array.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            /** 5.为二维码添加logo图标 **/
            if (qr_logo != null) {
                bitmap = overlayLogo(bitmap, qr_logo, logo_percent);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }
}
