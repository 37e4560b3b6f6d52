/*
 * Runs one chat screen, either a single chat or a group chat depending on `type`, as the ChatView
 * that ChatInput and ChatPresenter call back into. Messages sent, received or loaded from history
 * are wrapped by MessageFactory and kept in messageList, which ChatAdapter renders in the
 * ListView; scrolling to the top asks the presenter for older messages. Images come from the
 * Matisse picker, the camera or the preview screen, pass size checks, get compressed and are sent
 * one after another through subindex and submitImg. Other actions send a located address, a custom
 * "tremble" message, voice recordings and common phrases, which are fetched from the shop API and
 * reported back to it. onCreate must run first because presenter, adapter and views are all set
 * there.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Response;

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.solsaro.autopartswharf.ui.chatim.adapter.CommonWordsShowListBottomAdapter;
import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.solsaro.autopartswharf.ui.chatim.model.ImageMessage;
import com.solsaro.autopartswharf.ui.chatim.model.Message;
import com.solsaro.autopartswharf.ui.chatim.model.MessageFactory;
import com.solsaro.autopartswharf.ui.chatim.model.TextMessage;
import com.solsaro.autopartswharf.ui.chatim.model.VoiceMessage;
import com.solsaro.autopartswharf.ui.chatim.presenter.ChatPresenter;
import com.solsaro.autopartswharf.ui.chatim.ui.ImagePreviewActivity;
import com.solsaro.autopartswharf.ui.chatim.util.FileUtil;
import com.solsaro.autopartswharf.ui.chatim.util.Image;
import com.solsaro.autopartswharf.ui.chatim.util.MediaUtil;
import com.solsaro.autopartswharf.ui.chatim.util.MyGlideEngine;
import com.solsaro.autopartswharf.ui.chatim.util.RecorderUtil;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.ChatInput;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.ChatView;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.TemplateTitle;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.VoiceSendingView;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.solsaro.autopartswharf.vo.BaseWharfVO;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;
import com.solsaro.autopartswharf.widget.CommonWordsShowDialog;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tenlanes.thinktankyoung.R;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.common.AccessChecker;
import app.common.BitmapDecoder;
import app.common.BoolPrefs;
import app.common.ToastUtils;

import android.support.v4.content.ContextCompat;

import com.baidu.location.LocationClient;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.location.BDLocation;

import top.zibin.luban.OnCompressListener;
import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import app.callback.ApiCallback;

import app.log.Logger;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyChatGroupActivity extends BaseActivity implements ChatView {
    private final static String TAG = "MyChatGroupActivity";
    /**
     * Request codes for startActivityForResult; onActivityResult branches on
     * CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE, IMAGE_STORE and IMAGE_PREVIEW, and also on the literal
     * codes 1000 and 101.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int FILE_CODE = 300;
    private static final int IMAGE_PREVIEW = 400;
    private static final int VIDEO_RECORD = 500;
    private static final int REQUEST_CODE_CHOOSE = 500;
    private ChatInput input;
    private RecyclerView rcvBottomCommonWords;
    /**
     * Backing list shared with ChatAdapter, with the oldest shown message at index 0. New messages
     * are appended at the end, history pages are inserted at the front, and context-menu positions
     * index straight into it.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private String identify;
    private ChatPresenter presenter;
    private String mySelfUserName;
    private TemplateTitle title;
    /**
     * Read from the intent in onCreate; getDuifangInfo, the title and the presenter all receive
     * it, and navToChatGroup always passes 2.
     */
    private int type;//1为单聊，其他为群聊
    private VoiceSendingView voiceSendingView;
    /**
     * Main-thread handler; IM callbacks post resetTitle through it instead of touching the title
     * view directly.
     */
    private Handler handler = new Handler();
    private String titleStr;//title
    /**
     * Allows exactly one retry of the single-chat user lookup: onError clears it before retrying,
     * so a second failure ends there.
     */
    private boolean isDUifangInfo = true;//判断是否是第一次获取对方信息
    private RecorderUtil recorder;
    private String productExtStr = "{\"custMsgType\":\"CHAT_MSG\" ,\"custMsgTag\":\"product\"}";
    private String productDescStr;
    private String productDataStr;
    private String productDescTempleStr = "[商品]";
    private String prIMG;
    private String prName;
    private String productId;
    private String productPrice;
    /**
     * Ext JSON for the tremble custom message built in chuoYixia, paired with chuoImgDesc.
     */
    private String chuoExtStr = "{\"custMsgType\":\"CHAT_MSG\" ,\"custMsgTag\":\"tremble\"}";
    private Uri fileUri;
    private boolean isPart;
    private boolean hasProduct;
    private String carCode;
    private String partName;
    private String carType;
    private String vinCode;
    private String productName;

    CardView cvProductView;
    private CardView cv_product_view;
    TextView tvPrice;
    ImageView ivProductImg;
    TextView tvProductName;
    TextView tvPriceShow;
    TextView tv_product_oem;
    Button btnInsertProduct;
    ImageView productCloseBtn;

    /**
     * Set by BitmapDecoder.createImagePath in sendPhoto or after the permission grant; an empty
     * value makes the 1000 result do nothing.
     */
    String mCurrentPhotoPath;

    private String producLink;

    /**
     * Copies titleStr into the title bar; both branches of getDuifangInfo post it after they pick
     * a name.
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            title.setTitleText(titleStr);
        }
    };

    /**
     * 上传
     */
    Handler handlerPhoto = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what == 1 is handled. It walks every URI in mSelected on a new thread, applies
            // the same missing-file and 10 MB checks as submitImg, and calls compress with tag 1
            // for each valid file, sleeping 500 ms between files.
            if (msg.what == 1) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        for (int i = 0; i < mSelected.size(); i++) {
                            String filePath = FileUtil.getFilePath(MyChatGroupActivity.this, mSelected.get(i));
                            Logger.d("图片路径----" + filePath);
                            //判断图片路径是否正确
                            File file = new File(filePath);
                            if (file.exists()) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds makes decodeFile fill only the size fields
                                // without loading pixels, so outWidth stays 0 for a file that
                                // doesn't decode as an image.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(filePath, options);
                                // Rejected as missing when the file is empty and has no width; the
                                // next branch rejects anything above 10 * 1024 * 1024 = 10,485,760
                                // bytes, so a 12 MB photo fails and a 3 MB one goes on to
                                // compression.
                                if (file.length() == 0 && options.outWidth == 0) {
                                    Toast.makeText(MyChatGroupActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                                } else if (file.length() > 10 * 1024 * 1024) {
                                    Toast.makeText(MyChatGroupActivity.this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    compress(filePath, false, 1);
                                }
                            } else {
                                Toast.makeText(MyChatGroupActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                            }
                            try {
                                Thread.sleep(500);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * URIs returned by the Matisse picker under IMAGE_STORE; submitImg reads them by subindex.
     */
    List<Uri> mSelected;
    private LocationClient mLocationClient;
    /**
     * Location mode handed to LocationClientOption in initLocation.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;

    /**
     * HTML img tag with embedded image data, used as the description of the tremble custom
     * message.
     */
    private String chuoImgDesc = "<img src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAFgAAAAsCAMAAADW+I/RAAAC+lBMVEUAAABbLy9aLy5bLi5bLy9bLy9bLy9aLi9cLy9ZLi5aLi5aLi5dMTBbLi5aLi5bLy9WLi1bMjJLIihIHyZFHCRGHSVJLSpZLi5QJSk9FSBBGiQ8EyBHHCJEGyRMKipbLi9cLi1IHiZALClAFyJWKy1JICY+KitDKChDGiNTKCtVLCxQKixbLi5aLy9aLS1eMDE8FSBPJSlDGiM9LClUKStBLClRJipYLi1IKi5ZLS5bLy5aLS02ER1FGic5ER5DGyQ5LCgoBBdHHSVVKixALClXKy1LQkpQJSpsKUdSWF7/u31bLy//QVT/unz/0Ij/////1Iv/zYf/vH7/uHv/RFuJVkT/xYP/w4GHVET/1oz/wYD/Qlf/yYX/v39MIij/0or/y4b/xYL/vX7trXX/Q1lCGCKtdlaLWUb/2o7/2I16ST1WKyw7Eh//x4Pvr3bDiWH1QFOgalCFUkKPNDteMjFTKStILCpRJik+FiH/04r4t3rjo3DQlGeaZEyPXEdhNTJHGyM2EBz8+/vLwcH/4pPam2uzfVruPlGQYUuMX0mBT0F9Tj94RjxiOTpuQDhpOzVtMTRlNDJLGRn19PT/3I//yIT6u33zsXfqqXLgqHLnpnHhoW/XmGm+hF7/RVyveViocVRzTU2WYUvPPEq2OUS+N0S0N0NlPD2XND17MjdYLi5QLC5RHR0/DhMyBxH59/fUzs3Aurm7tbP8v3/ptnrTnWzLlGfCj2XIjGO7h2C5f1v8QFShcVP5QFPoPlGRX0mFWEapN0GeND50Rjt8RTRiLi5FFxdZFRcrAQw5Bge4rq2tpKL8xYP2xIP8woGTgH/xu33nq3PVoG3cnm3RPU+VZ07WO0yxOEO4NkOkNkBQQD6ENTpXNDdyMTVKHyY/IhxkFxttFRowCRpJEBHq7u3s6enc6ebn4+Oyqqj/7JjnsHeFdnTYpHDfnW2IaWn/R2L/R1+ES07YNUZrQ0NeQ0G2MD2GLTWXKDFHJSNTIyFcHBsgABOXAhBeAAOfu5SMAAAASnRSTlMAu3dE7qozzBCY3YkeZVUijgji2dXQp3Ls6OPZxrmeQgXz6ufi3NHCr6iEfmxqSBrz79vavLaxoJldUiz99fXy8O7s6uLTta6tdQ44gycAAAXuSURBVEjHtZZVUBtRFIZ3oxAKtAVK3d3d3Zslm2xCiJCEkBCIUby4tVC0WN2htJRCqbu7u7u7u3emdzc0BZoQmNJvMvtwH745+c+5Zy5ULWr1HdkP+g9Y9chOVw2Cah6SLFKd2giqedoHohxJdpOaFzfxQXmis3GNa1UzQcgSTTOkApbonGxoZ8gytnSEQoIRBKYjdBqpcrmdaoGIxRJtSNM7DbDcEARBKAiAhP8YUGU07y7kSFks1GNrbHwbkqVAEBiBYToDF1sjCFQpXcIWzOAxWWL1eu9YvapDV6gSyDCol0qhADGAAVWOI3IK5TGZLDf1+q2poXonW8gsNggBxZAH1dLV02s95DwmUHtq0Lne++MamQ3bDqEjDAoMG/x2kAUGxvM5wIyrFZh65saUuPbGhtexBjStV69eUxsa0T06qBqmgoBt6VTLzY7nEzUTbjFH8yKzgT04btaMTLZBioqKkOysm1lIbXBERwyQ8TxgyCI28YGoBJgNaq5Gru3eDWoWG3oo58v1oKBdu/y3eyUhnUDzQLAkULENRMycBWudOhAE3wuUCFjMUngekuARjeqvzJuy5vndwr1vvNzdvfyDO+JJGKDQGGAoaEaFvV2n/u2bNHZyqIvTpo2Dg6NDz4atGrRq1FP1PQBVMI1m9GzAxfSjr9js40eT3F0A7v4H8ShAtSBeOhW300i/uz9OHyvk+/D5QqEwUAjg831idi+JDgjI9Z7qF3VewWX+MUvUTxceyQPi+5f8CfHObEJMQIcNQ2dl8LbQTd2Rkpy8OybGB9j5hBdocWlkBMbxZTHLofE+8n4y+8ndg0GLcPH2rP6GiompgClECwlxh9i5W1OmbloQOUc5EaBUzpkzLzJy/vz54GD2LAWzIiLvI8tXs48d3rfMCxe73GwKJISP6BuehiHkBgGSbb4aTOLr5onjhuPrCz6eAjFIwYR41bTp7HUl/q4uRBYr6uHrjWpHIgOsICsSXJrxkLQZCeKyf5crdpsJJsEcnKmE+PCVAi+j2CTjb0dvkIeLOB6A8HCOiIN6RsyO4JoXbyPEd/atIMRe1/uYEXdrXfLtQPTihX5btmzxW5i7xEcbK7unPSU2Jw73WzVtNXvt/V1JLoQ4qI/ZizBhbNuGDRo6ODk2bBEvy9ifnp4WEyUwW7JHVMlyIM655O9OiAvbVb7XiY9TxiwOimGYSM4zGzKaWLJ8MnvtnaAVRPdc9xnFNjDAsDitKtQeFqORchUKMAzmkc87BMRTDl+57E6Ir7aFSiHuncnNaRXmkzBToZCKBQIx11zJbrNXTgPiQ0mLXAjxXqOYBv+Gag+Vp7du4Qk5JvGUcgVSc2IB9+CNyew1K5cFbSfEl3tV5b3WQ5WxJzUzWCfTbcJMSFlcgacv54CMjYv37iTEBbjYstm6XZgqLXlJ9OKJgr+9PAEWoVRuOFD84NH0Se9Ko1g6GqoSzcIWJ4g4onAx728vhu7O8EkWIjfeBp3+8PFqkjshblk1sU1YYgKLyZVKuRVjYGpOBPPPeftt3BP/88fRawX5/i5mxTQymYRjX+YoLhBTc1CJL1aufSyWfMamuOjZmTJd8Ne8Y6enXPvs5VJRbGLuaJAR5xbpyUJtZohwluCPVorOeKZVbRaHtKLW7tQ47+HjKbc/Fe5c5Orq+nrZcBOvASNl56724OwUfmCg9yyxwTkT43DWb04L3XNybqgjfqW66HJycoqzsgou5OfnXyicZCIJki2C0Ik1WobGmW4J4ajIw3BFxBOj/HJTtPt3nDl5Ud+kDjE6A7sO6hdcpCuehFMcDJnAHkEo1Apvp2GpajUmkcgxFIBpInIDtkVFoGd23NJ3LLMTnTt3dgbdce5iRzMlJiM4jHI30DokdfNcpXLe/MQFiYnnX85TKiduXKyN0/cFhioDxHQGeHqWW3SwShWCILoQGSA0NCQk9JYqzLE20FZPDNMoFd8utnDr+vXrj2rNGEPv3cG6o7NtV3uompCAGLIiQzUOIa55DK856L9AAzP8z/wCPamX6z3Z7lYAAAAASUVORK5CYII=\" />";
    /**
     * Full common-word list from the server, shown in the dialog; retListShow4 holds at most its
     * first four for the bottom strip. Both are cleared and refilled in place because the dialog
     * and the strip adapter hold these same list objects.
     */
    List<MessageCommonWordListVO.DataBean.ListBean> retList = new ArrayList<>();
    List<MessageCommonWordListVO.DataBean.ListBean> retListShow4 = new ArrayList<>();
    private CommonWordsShowListBottomAdapter commonWordsShowListBottomAdapter;
    List<String> changyongyuStrList;


    /**
     * Sends one image. With isOriginal the file goes out as is; otherwise Image.compressImage runs
     * on a new thread with 900 and 1200 as arguments and the returned path is sent on the main
     * thread. Tag 1 marks an item of a Matisse batch: after sending, subindex advances and
     * submitImg takes the next file, while tag 2 from the preview sends just this one. The error
     * branch only shows a toast and does not advance subindex.
     */
    private void compress(String path, boolean isOriginal, final int tag) {
        Logger.d("进压缩的路径--" + path);
        if (isOriginal) {
            Logger.d("原图发送--" + path);
            Message message = new ImageMessage(path);
            presenter.sendIamgeMessage(message.getMessage());
            if (tag == 1) {
                subindex++;
                submitImg();
            }
        } else {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Runs on the Schedulers.newThread worker; observeOn below moves the result
                    // back to the main thread before the presenter and toasts are used.
                    subscriber.onNext(Image.compressImage(path, 900, 1200));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Logger.d("压缩路径--" + s);
                            Message message = new ImageMessage(s);
                            presenter.sendIamgeMessage(message.getMessage());
                            if (tag == 1) {
                                subindex++;
                                submitImg();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Toast.makeText(MyChatGroupActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    /**
     * Sets the title from the other side of the conversation. For type 1 it asks the IM SDK for
     * the profile of identify, takes the nickname or falls back to identify, and gives the face
     * URL to the adapter as the left avatar. Otherwise it reads the group info of identify and
     * takes the group name, again falling back to identify.
     */
    private void getDuifangInfo() {
        if (type == 1) {
            List<String> list = new ArrayList<>();
            list.add(identify);
            V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> date) {
                    for (V2TIMUserInfo dateS : date) {
                        Logger.d("对方信息获取成功---" + dateS.getNickName());
                        if (!TextUtils.isEmpty(dateS.getNickName())) {
                            titleStr = dateS.getNickName();
                        } else {
                            titleStr = identify;
                        }
                        // A zero delay still queues resetTitle on the main looper, after this
                        // callback returns.
                        handler.postDelayed(resetTitle, 0);
                        adapter.addleftAvatar(dateS.getFaceUrl());
                    }
                }

                @Override
                public void onError(int i, String s) {
                    // First failure retries once; isDUifangInfo is cleared first so the retry's
                    // own failure doesn't loop.
                    if (isDUifangInfo) {
                        isDUifangInfo = false;
                        getDuifangInfo();
                    }
                }
            });
        } else {
            List<String> list = new ArrayList<>();
            list.add(identify);
            V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> date) {
                    for (V2TIMGroupInfoResult dateS : date) {
                        // Group lookup failures are only logged and have no retry, so the title
                        // keeps whatever it had.
                        Logger.d("对方信息获取成功---" + dateS.getGroupInfo().getGroupName());
                        if (!TextUtils.isEmpty(dateS.getGroupInfo().getGroupName())) {
                            titleStr = dateS.getGroupInfo().getGroupName();
                        } else {
                            titleStr = identify;
                        }
                        handler.postDelayed(resetTitle, 0);
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Logger.d("获取群组消息失败" + s + i);
                }
            });

        }
    }

    /**
     * Compresses a camera photo with Luban and sends the result as an image message. ignoreBy(70)
     * leaves files under 70 KB uncompressed, and the filter keeps empty paths and GIFs out of
     * compression. The dialog field is shown while Luban works and dismissed on both success and
     * error.
     */
    private void lubanYasuo(String filePa) {
        Logger.d(filePa);
        Luban.with(this)
                .load(filePa)
                .ignoreBy(70)
                .setFocusAlpha(false)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lowercasing first means "photo.GIF" also counts as a GIF and is
                        // excluded; an empty path is excluded too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        dialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        dialog.dismiss();
                        Logger.d("lubanLog--" + file.getAbsolutePath());
                        Logger.d("lubanLognew/图片的大小为：" + file.length() / 1024 + "KB");
                        // A zero-length output means nothing usable was written, so it stops with
                        // a toast instead of sending an empty image.
                        if (file.length() == 0) {
                            showToast("获取图片失败");
                            return;
                        }

                        Message message = new ImageMessage(file.getAbsolutePath());
                        presenter.sendIamgeMessage(message.getMessage());

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dialog.dismiss();
                        showToast("图片获取失败");
                    }

                }).launch();
    }


    /**
     * 启动群聊
     *
     * @param context
     * @param identify 聊天对象的标识
     */
    public static void navToChatGroup(Context context, String identify) {
        // Does nothing when the IM SDK has no logged-in user; otherwise it opens this screen with
        // type 2, the group mode.
        if (TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
            return;
        }
        Intent intent = new Intent(context, MyChatGroupActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", 2);
        context.startActivity(intent);
    }

    /**
     * 展示预览图片页面
     *
     * @param path 图片路径
     */
    private void showImagePreview(String path) {
        // The preview screen returns under IMAGE_PREVIEW with "path" and "isOri" extras, which
        // onActivityResult checks and sends.
        if (path == null) return;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }


    /**
     * Index of the next mSelected item to send; reset to 0 when a batch ends and when a new
     * selection arrives.
     */
    private int subindex = 0;

    /**
     * Sends the picked images strictly in order. A skipped file advances subindex and recurses at
     * once, while a valid file goes to compress with tag 1, whose callback advances and calls back
     * here. Example with three picks, the second 12 MB: index 0 is compressed, its callback moves
     * to 1, index 1 is rejected and moves to 2, index 2 is compressed, and index 3 >= size resets
     * subindex to 0.
     */
    private void submitImg() {//进行一个循环上传图片
        if (subindex < mSelected.size()) {
            String filePath = FileUtil.getFilePath(this, mSelected.get(subindex));
            Logger.d("图片路径----" + filePath);
            //判断图片路径是否正确
            File file = new File(filePath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                if (file.length() == 0 && options.outWidth == 0) {
                    Toast.makeText(MyChatGroupActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                    subindex++;
                    submitImg();
                } else if (file.length() > 10 * 1024 * 1024) {
                    Toast.makeText(MyChatGroupActivity.this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                    subindex++;
                    submitImg();
                } else {
                    compress(filePath, false, 1);
                }
            } else {
                Toast.makeText(MyChatGroupActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                subindex++;
                submitImg();
            }
        } else {
            subindex = 0;
        }
    }


    @Override
    public void callPhone() {
        // Sends the user's current address as a text message. With both location permissions it
        // starts a location client whose listener sends the address; without them it requests both
        // under code 3, and onRequestPermissionsResult starts the same flow when they are granted.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                            android.Manifest.permission.ACCESS_FINE_LOCATION}, 3);
        } else {
            //权限已经被授予，在这里直接写要执行的相应方法即可
            mLocationClient = new LocationClient(getApplicationContext());
            mLocationClient.registerLocationListener(new MyLocationListener());
            initLocation();
            mLocationClient.start();
            Logger.d("开始定位");
        }


    }

    @Override
    public void changyongyu() {

        // retList stays empty until getChangyongyuData succeeds, so an empty list gets the "still
        // loading" toast instead of an empty dialog. A picked phrase is sent as a text message and
        // then reported through uploadCommonWord.
        if (retList.size() != 0) {
            new CommonWordsShowDialog(this, retList, new CommonWordsShowDialog.OnClickListener() {
                @Override
                public void onItemClick(String commonWords) {
                    presenter.sendMessage(V2TIMManager.getMessageManager().createTextMessage(commonWords));
                    //上传

                    uploadCommonWord(commonWords);


                }
            }).show();
        } else {
            Toast.makeText(this, "常用语正在获取中，请稍后再试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void chuoYixia() {
        // Sends nothing unless AccessChecker allows it; the custom message is built from an empty
        // string, chuoImgDesc and chuoExtStr.
        if (AccessChecker.isAllowed()) {
            Message message = new CustomMessage("", chuoImgDesc, chuoExtStr);
            presenter.sendMessage(message.getMessage());
        }
    }

    @Override
    public void videoAction() {
    }

    @Override
    public void sendPhoto() {
        Log.i("发送照片1111", "发送-----------------------------------------------");
        // Needs both camera and storage permission. If BoolPrefs holds a true flag under the
        // camera permission name, only a toast is shown; otherwise both are requested under code
        // 2, which onRequestPermissionsResult turns into opening the camera.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (BoolPrefs.getBool(this, Manifest.permission.CAMERA)) {
                //权限已被拒绝过，提示用户手动授权
                showToast("请手动打开相机、文件夹权限");
            } else {
                //权限还没有授予，需要在这里写申请权限的代码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            // createImagePath opens the camera with this target path. The result for request
            // code 1000 compresses and sends the file at this path.
            mCurrentPhotoPath = BitmapDecoder.createImagePath(this);//获取拍摄图片存储的路径
        }
    }

    @Override
    public void sending() {
    }

    @Override
    public void cancelSendVoice() {
    }

    @Override
    public void startSendVoice() {
        // Shows the recording overlay and starts RecorderUtil; endSendVoice is the matching stop.
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        recorder.startRecording();
    }

    @Override
    public void sendFile() {
    }

    @Override
    public void sendVideo(String fileName) {
    }

    @Override
    public void refreshData() {
        // Redraws the list after wrapper state changes elsewhere, without scrolling.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendImage() {
        // Opens the Matisse picker for up to three images; the chosen URIs return under
        // IMAGE_STORE and go to submitImg.
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .theme(R.style.Matisse_Dracula)//主题  暗色主题

                .countable(true)//有序选择图片 123456...
                .capture(false)//使用相机，和 captureStrategy 一起使用
                .maxSelectable(3)//最大选择数量为3
                .gridExpectedSize(5)//列表中显示的图片大小
                .restrictOrientation(false)//方向
                .thumbnailScale(10)//缩放比例
                .originalEnable(false)//不显示原图复选框
                .imageEngine(new MyGlideEngine())//使用的图片加载引擎
                .captureStrategy(
                        new CaptureStrategy(true, "com.solsaro.palmerp.fileprovider"))//存储到哪里
                .forResult(IMAGE_STORE);//请求码

    }

    @Override
    public void sendText() {
        // Sends the input text, then clears the field.
        Message message = new TextMessage(input.getText().toString());
        presenter.sendMessage(message.getMessage());
        input.setText("");
    }

    @Override
    public void endSendVoice() {
        // Stops recording and sends only when getTimeInterval is from 1 to 60 inclusive: 0 gives
        // the too-short toast, 61 the too-long toast, and 5 sends a VoiceMessage with that
        // interval and the recorder's file path.
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        if (recorder.getTimeInterval() < 1) {
            showToast("录音过短，请重试");
        } else if (recorder.getTimeInterval() > 60) {
            showToast("录音过长，请重试");
        } else {
            Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * 收到新消息时调用，刷新界面显示消息列表
     *
     * @param message 新消息对象
     */
    @Override
    public void showMessage(V2TIMMessage message) {
        // A null message means refresh only: redraw and jump to the last row. Otherwise the
        // wrapper's time header is decided against the last message already listed, or null when
        // the list is empty, then it is appended and the list scrolls to the end; all three type
        // branches do the same steps.
        if (message == null) {
            Logger.d("showMessage refresh");
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        } else {
            Message mMessage = com.solsaro.autopartswharf.ui.chatim.model.MessageFactory.getMessage(message);
            // MessageFactory may return null, and such a message is not shown.
            if (mMessage != null) {
                if (mMessage instanceof TextMessage) {
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }
                    messageList.add(mMessage);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(adapter.getCount() - 1);
                } else if (mMessage instanceof CustomMessage) {
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }

                    messageList.add(mMessage);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(adapter.getCount() - 1);
                } else {
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }
                    messageList.add(mMessage);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    /**
     * 加载更多消息
     *
     * @param messages
     */
    @Override
    public void showMessage(List<V2TIMMessage> messages) {
        // Prepends a page of history. Each kept item is inserted at index 0, so input order is
        // reversed: for messages [m3, m2, m1] the list becomes [m1, m2, m3, older top...]. Each
        // item's time header is decided against the next input item, the one shown just above it,
        // and the last input item gets null. Deleted and unwrappable messages are skipped, TYPING
        // and INVALID custom messages are dropped without counting, and index counts what was
        // inserted.
        int index = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = com.solsaro.autopartswharf.ui.chatim.model.MessageFactory.getMessage(messages.get(i));
            if (mMessage == null || messages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                continue;
            }
            if (mMessage instanceof CustomMessage) {
                if (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING ||
                        ((CustomMessage) mMessage).getType() == CustomMessage.Type.INVALID) {

                } else {
                    index++;
                    if (i != messages.size() - 1) {
                        mMessage.setHasTime(messages.get(i + 1));
                        messageList.add(0, mMessage);
                    } else {
                        mMessage.setHasTime(null);
                        messageList.add(0, mMessage);
                    }
                }
            } else {
                index++;
                if (i != messages.size() - 1) {
                    mMessage.setHasTime(messages.get(i + 1));
                    messageList.add(0, mMessage);
                } else {
                    mMessage.setHasTime(null);
                    messageList.add(0, mMessage);
                }

            }

        }
        adapter.notifyDataSetChanged();
        // Selecting row index keeps the row that was on top before the load in view, so the list
        // doesn't jump; three new rows put the old top at position 3.
        listView.setSelection(index);

    }

    @Override
    public void showMessageRead() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendMessageSuccess(V2TIMMessage message) {
        // A sent message enters the list the same way as a received one.
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, V2TIMMessage message) {
        // Matches the failed message to its wrapper by message ID. Only code 80001 changes the
        // wrapper, setting a description that says the content has sensitive words; the list is
        // redrawn in any case.
        Logger.d("onSendMessageFail----" + code + "----" + desc);
        if (message != null) {

            String id = message.getMsgID();

            for (Message message1 : messageList) {
                if (TextUtils.equals(message1.getMessage().getMsgID(), id)) {
                    if (code == 80001) {
                        message1.setDesc("内容含有敏感词");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearAllMessage() {
        // Empties only the local list; the adapter redraws it on its next notify.
        messageList.clear();
    }

    /**
     * 刷新用户在线状态
     */
    public void refreshUserStatus() {

    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Runs independently of the else-if chain below, so a 1000 result is also compared against
        // the other codes, none of which match it.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                lubanYasuo(mCurrentPhotoPath);
            }
        }

        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (fileUri != null) {
                    Log.i("发送照片1111", "发送--" + fileUri.toString());
                    lubanYasuo(fileUri.getPath());
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            // A new selection replaces mSelected and restarts the batch from index 0.
            if (resultCode == RESULT_OK) {
                if (data == null) return;
                mSelected = Matisse.obtainResult(data);
                subindex = 0;
                submitImg();
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            Log.i("发送照片1111", "发送--400");
            if (resultCode == RESULT_OK) {
                // isOri chooses between sending the original and compressing; tag 2 keeps compress
                // from touching the batch index.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");

                //判断图片路径是否正确
                File file = new File(path);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(MyChatGroupActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                    } else if (file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(MyChatGroupActivity.this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                    } else {
                        compress(path, isOri, 2);
                    }
                } else {
                    Toast.makeText(MyChatGroupActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                }

            }
        } else if (requestCode == 101) {
            // Code 101 reloads the common words when the called screen reports RESULT_OK.
            if (resultCode == RESULT_OK) {
                getChangyongyuData();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches require exactly two grants in request order: camera and storage for code
        // 2, coarse and fine location for code 3.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 2 is sendPhoto's camera and storage request: granted, the camera opens.
        if (requestCode == 2 && grantResults != null && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            mCurrentPhotoPath = BitmapDecoder.createImagePath(this);
        }
        if (requestCode == 3) {
            //检验是否获取了定位权限
            if (grantResults != null
                    && grantResults.length == 2
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //这里就进行权限被允许的业务逻辑
                mLocationClient = new LocationClient(getApplicationContext());
                mLocationClient.registerLocationListener(new MyLocationListener());
                initLocation();
                mLocationClient.start();
                Logger.d("开始定位");
            } else {
                //权限被拒绝
                Toast.makeText(this, "权限被禁用", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles one location fix: it stops the client on the first non-null result and sends
     * getAddrStr as a plain text message. The province, city, district and street map is built
     * only for the log.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation locationResult) {
            Logger.d("定位结束");
            if (locationResult != null) {
                mLocationClient.stop();
                Logger.d(locationResult.getCity());
                //使用map进行处理数据
                Map<String, String> map = new HashMap<>();
                map.put("provinceName", locationResult.getProvince());
                map.put("cityName", locationResult.getCity());
                map.put("districtName", locationResult.getDistrict());
                // Street and number are joined with no separator, for example "Main Rd" and "12"
                // become "Main Rd12".
                map.put("address", locationResult.getStreet() + locationResult.getStreetNumber());
                Logger.d(map.toString());
                Message message = new TextMessage(locationResult.getAddrStr());
                presenter.sendMessage(message.getMessage());

            }

        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiBssid, int hotSpotState) {
            super.onConnectHotSpotMessage(connectWifiBssid, hotSpotState);
        }

        @Override
        public void onLocDiagnosticMessage(int locType,
                                           int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

        }

    }

    /**
     * 处理消息长按菜单的选择
     *
     * @param item
     * @return
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item IDs match those added in onCreateContextMenu, and position indexes messageList
        // directly because the adapter is backed by it. Delete removes the wrapper's message and
        // the list entry; resend takes the failed entry out of the list and hands its message to
        // the presenter again; copy puts the summary on the clipboard; recall asks the presenter
        // to revoke it.
        AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(contextMenuInfo.position);
        switch (item.getItemId()) {
            case 1://删除
                message.remove();
                messageList.remove(contextMenuInfo.position);
                adapter.notifyDataSetChanged();
                break;
            case 2://重发
                messageList.remove(message);
                adapter.notifyDataSetChanged();
                presenter.sendMessage(message.getMessage());
                break;
            case 3://复制
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("message", message.getSummary()));
                break;
            case 4://撤回
                presenter.revokeMessage(message.getMessage());
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Delete is always offered, resend only for failed sends, copy only for text, and recall
        // only for the user's own messages less than two minutes old.
        AdapterView.AdapterContextMenuInfo contextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(contextMenuInfo.position);
        menu.add(Menu.NONE, 1, Menu.NONE, "删除");
        if (message.isSendFail()) {
            menu.add(Menu.NONE, 2, Menu.NONE, "重新发送");
        }
        if (message instanceof TextMessage) {
            menu.add(Menu.NONE, 3, Menu.NONE, "复制");
        }

        // Timestamps are multiplied by 1000 before being compared with milliseconds: a message
        // sent 90 s ago differs by 90,000 ms, under 120,000, so recall shows; a difference of 0 or
        // less hides it.
        if (new Date().getTime() - message.getMessage().getTimestamp() * 1000 < 2 * 60 * 1000
                && new Date().getTime() - message.getMessage().getTimestamp() * 1000 > 0
                && message.getMessage().isSelf()
        ) {
            menu.add(Menu.NONE, 4, Menu.NONE, "撤回");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the conversation and product extras, builds the presenter and the adapter over
        // messageList, wires the title, list and input callbacks, then loads the title, avatars
        // and common words. Everything sits in one try block that only prints an exception.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat_group);
        try {
            recorder = new RecorderUtil(this);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            identify = getIntent().getStringExtra("identify");
            type = getIntent().getIntExtra("type", 0);
            hasProduct = getIntent().getBooleanExtra("hasProduct", false);
            productName = getIntent().getStringExtra("productName");
            productId = getIntent().getStringExtra("productId");
            productPrice = getIntent().getStringExtra("productPrice");
            prIMG = getIntent().getStringExtra("prIMG");
            prName = getIntent().getStringExtra("prName");
            producLink = getIntent().getStringExtra("producLink");

            // Built before input.setChatView so that input callbacks reaching this view find a
            // presenter.
            presenter = new ChatPresenter(this, identify, type);
            rcvBottomCommonWords=findViewById(R.id.rcv_bottom_common_words);
            input = findViewById(R.id.input_panel);
            input.setChatView(this);
            adapter = new ChatAdapter(this, R.layout.item_message, messageList);
            title = findViewById(R.id.chat_title);
            title.setChatType(type);
            title.setMoreImgAction(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The title's "more" button opens the group detail screen with identify as
                    // groupId.
                    Intent intent = new Intent(MyChatGroupActivity.this,MyChatGroupDetailActivity.class);
                    intent.putExtra("groupId",identify);
                    startActivity(intent);

                }
            });
            listView = findViewById(R.id.list);
            listView.setAdapter(adapter);
            // With normal transcript mode the ListView scrolls to new rows only when the bottom is
            // already visible.
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A touch on the list collapses the input panel; returning false lets the list
                    // still scroll and handle long presses.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        input.setInputMode(ChatInput.InputMode.NONE);
                    }
                    return false;
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int firstItem;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // When scrolling stops with row 0 first on screen, the presenter is asked for
                    // messages older than messageList's first entry, or with null when the list is
                    // empty; the page returns through showMessage(List).
                    if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (firstItem == 0) {
                            presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    firstItem = i;
                }
            });
            registerForContextMenu(listView);
            getDuifangInfo();
            mySelfUserName = V2TIMManager.getInstance().getLoginUser();
            ArrayList<String> userId = new ArrayList<>();
            userId.add(mySelfUserName);
            // Right avatar comes from LoginUtil; the left one is set in getDuifangInfo for single
            // chats only.
            adapter.addrightAvatar(LoginUtil.getWxImage());


            voiceSendingView = findViewById(R.id.voice_sending);
            // Started after the views and adapter exist, since its callbacks update them.
            presenter.start();
            isPart = getIntent().getBooleanExtra("part", false);
            vinCode = getIntent().getStringExtra("vinCode");
            carType = getIntent().getStringExtra("carType");
            carCode = getIntent().getStringExtra("carCode");
            partName = getIntent().getStringExtra("partName");
            Logger.d("rcvBottomCommonWords"+(rcvBottomCommonWords==null));
            LinearLayoutManager layoutManager=new LinearLayoutManager(this);
            // Horizontal strip showing at most four phrases from retListShow4.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcvBottomCommonWords.setLayoutManager(layoutManager);
            commonWordsShowListBottomAdapter = new CommonWordsShowListBottomAdapter(this, retListShow4, new CommonWordsShowListBottomAdapter.OnclickCallBack() {
                @Override
                public void onitemclick(int position) {


                    // The position indexes retListShow4, the same list the strip adapter renders;
                    // the phrase is sent as text and then reported to the server.
                    presenter.sendMessage(V2TIMManager.getMessageManager().createTextMessage(retListShow4.get(position).getCommonWords()));
                    //上传

                    uploadCommonWord(retListShow4.get(position).getCommonWords());


                }
            });
            rcvBottomCommonWords.setAdapter(commonWordsShowListBottomAdapter);
            getChangyongyuData();
            refreshUserStatus();

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Requests the common-word list with type 0. On success it refills retList with the full list
     * and retListShow4 with its first four entries, so 6 phrases give a strip with items 0–3 and a
     * dialog with all 6, then notifies the strip adapter. Failures leave both lists as they were.
     */
    public void getChangyongyuData() {
        //请求服务器接口
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String, Object> map = new HashMap<>();
        map.put("type",0);

        requestEnqueue(shopApi.findCustomCommonWordList(JsonRequestBody.toJsonBody(map)), new ApiCallback<MessageCommonWordListVO>() {
            @Override
            public void onResponse(Call<MessageCommonWordListVO> call, Response<MessageCommonWordListVO> response) {

                if (response.body().isSuccess()) {

                    retList.clear();
                    retListShow4.clear();
                    retList.addAll(response.body().getData().getList());
                    if (retList.size() > 4) {
                        // addAll copies the subList view, so retListShow4 doesn't share structure
                        // with retList.
                        retListShow4.addAll(retList.subList(0, 4));
                    } else {
                        retListShow4.addAll(retList);
                    }
                    commonWordsShowListBottomAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onFailure(Call<MessageCommonWordListVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter and, if a location request ever started, the location client.
        presenter.stop();
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks messages read and tells the presenter the screen is in the foreground; onPause
        // sets the flag back.
        if (presenter != null) {
            presenter.readMessages();
            presenter.isOnPause = false;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks messages read, stops any playing audio through MediaUtil and flags the presenter
        // as paused.
        presenter.readMessages();
        MediaUtil.getInstance().stop();
        presenter.isOnPause = true;
    }


    public void initLocation() {
        // Sets up one high-accuracy fix with address details; scan span 0 asks for a single
        // result, which fits the listener stopping the client after its first fix. It must run
        // after mLocationClient is created and before start.
        LocationClientOption option = new LocationClientOption();

      /*
       * 设置定位模式
       */
        option.setLocationMode(tempMode);

      /*
       * 设置发起定位请求的间隔，单位ms
       */
        option.setScanSpan(0);

      /*
       * 获取位置描述
       */
        option.setIsNeedLocationDescribe(true);

      /*
       * 获取地址信息（位置消息发送的是地址）
       */
        option.setIsNeedAddress(true);

      /*
       * 不获取周边POI列表
       */
        option.setIsNeedLocationPoiList(false);

      /*
       * 使用gps
       */
        option.setOpenGps(true);

      /*
       * 不允许模拟gps
       */
        option.setEnableSimulateGps(false);

      /*
       * GPS有效时输出GPS结果
       */
        option.setLocationNotify(true);

      /*
       * 忽略缓存异常
       */
        option.setIgnoreCacheException(true);

        mLocationClient.setLocOption(option);
    }

    /**
     * Reports a sent common phrase to the shop API, with the conversation id as chatGroupTim and
     * the text as msg; neither response nor failure changes anything on screen.
     */
    public void uploadCommonWord(String commonWord) {
        ShopApi shopApi = initApiWharf(ShopApi.class);
        Map<String,Object> map = new HashMap<>();
        map.put("chatGroupTim",identify);
        map.put("msg",commonWord);
        requestEnqueue(shopApi.sendChatMsg(JsonRequestBody.toJsonBody(map)), new ApiCallback<BaseWharfVO>() {
            @Override
            public void onResponse(Call<BaseWharfVO> call, Response<BaseWharfVO> response) {

                if (response.body().isSuccess()){

                }
            }

            @Override
            public void onFailure(Call<BaseWharfVO> call, Throwable t) {

            }

            @Override
            public void onFinal() {

            }
        },false);
    }

}
