/*
 * Builds the authorization page title bar in code: a RelativeLayout pinned to the top with a
 * centered title styled from the AuthConfig, plus either a caller-supplied view or a default image
 * back button wired to the given listener. dpToPx turns the configured dp sizes into pixels.
 */
package app.oauth.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarFactory {
  /**
   * 创建授权页头部的标题栏布局。
   *
   * <p>行为说明：</p>
   * <ul>
   *   <li>外部传入自定义视图时，将其与标题一起加入布局，不再创建默认返回按钮</li>
   *   <li>未传入时创建默认返回按钮，并使用资源中的图像</li>
   *   <li>标题文字根据配置设置文本颜色、字号，并居中显示</li>
   * </ul>
   *
   * @param context 上下文，用于访问资源与布局尺寸换算
   * @param returnViewCustom 外部自定义视图；为 null 时使用默认样式
   * @param titleBarRelativeId 标题栏容器的 ID
   * @param returnButtonId 返回按钮的 ID
   * @param title 标题文字
   * @param click 返回按钮点击监听
   * @return 已构建好的标题栏根布局
   */
  public static RelativeLayout createTitleBar(
      Context context,
      View returnViewCustom,
      int titleBarRelativeId,
      int returnButtonId,
      String title,
      View.OnClickListener click) {
    AuthConfig dialogConfig = AuthController.from(context).getConfig();
    RelativeLayout titleBarRelative = new RelativeLayout(context);
    // With a custom view the bar height wraps its content; only the default style fixes it at
    // 49dp.
    int titleBarHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    if (returnViewCustom == null) {
      titleBarHeight = TitleBarFactory.dpToPx(context, 49.0f);
    }

    RelativeLayout.LayoutParams barRelative =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBarHeight);
    // Passing -1 equals RelativeLayout.TRUE, which turns the rule on.
    barRelative.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
    titleBarRelative.setLayoutParams(barRelative);
    titleBarRelative.setId(titleBarRelativeId);
    TextView centerTitle = new TextView(context);
    RelativeLayout.LayoutParams titleRelative = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    titleRelative.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    centerTitle.setLayoutParams(titleRelative);
    centerTitle.setTextColor(dialogConfig.textColor);
    centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, dialogConfig.textSize);
    centerTitle.setText(title);
    // The custom view is added as it is: click and returnButtonId are not applied in this branch,
    // and the bar gets no background color.
    if (returnViewCustom != null) {
      titleBarRelative.addView(returnViewCustom);
      titleBarRelative.addView(centerTitle);
      return titleBarRelative;
    }

    titleBarRelative.addView(centerTitle);
    ImageButton returnButton = new ImageButton(context);
    RelativeLayout.LayoutParams returnRelative =
        new RelativeLayout.LayoutParams(
            TitleBarFactory.dpToPx(context, dialogConfig.returnWidth),
            TitleBarFactory.dpToPx(context, dialogConfig.returnHeight));
    returnRelative.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
    returnRelative.addRule(RelativeLayout.CENTER_VERTICAL, -1);
    returnRelative.setMargins(TitleBarFactory.dpToPx(context, 12.0f), 0, 0, 0);
    returnButton.setLayoutParams(returnRelative);
    returnButton.setId(returnButtonId);
    returnButton.setOnClickListener(click);
    // Clears the button's default background so only the image shows.
    returnButton.setBackgroundColor(0);
    titleBarRelative.addView(returnButton);
    // The bar background is set only in the default branch; if reading the configured color
    // throws, a fixed fallback color is used.
    try {
      titleBarRelative.setBackgroundColor(AuthController.from(context).getConfig().backgroundColor);
    } catch (Exception ex_bg) {
      titleBarRelative.setBackgroundColor(0xFF0086D0);
    }
    returnButton.setImageResource(CommonUtils.getResourceId(context, "umcsdk_return_bg"));

    return titleBarRelative;
  }

  public static int dpToPx(Context context, float dp) {
    // Negative values come back truncated and unscaled, so -1 stays -1 and -2 stays -2, matching
    // MATCH_PARENT and WRAP_CONTENT.
    if (dp < 0.0f) {
      return (int) dp;
    }

    try {
      float density = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 rounds to the nearest pixel: 49dp at density 2.75 gives 134.75 + 0.5 = 135.25,
      // which becomes 135.
      return (int) (dp * density + 0.5f);
    } catch (Exception ex) {
      return (int) dp;
    }
  }
}
