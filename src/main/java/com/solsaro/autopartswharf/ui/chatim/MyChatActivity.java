/*
 * Runs a one-to-one or group chat screen. It reads the conversation id, the conversation type and
 * optional product details from the launching Intent. It then builds a ChatPresenter and a
 * ChatAdapter over the shared messageList, and implements ChatView so the presenter and ChatInput
 * can call back in to send text, images, voice, quick phrases and custom messages. Messages come
 * back through the two showMessage overloads: a single message is appended, and a history page is
 * prepended, each with its time-header neighbour set. Gallery images are sent one after another
 * through submitImg and compress using the subindex counter, while camera shots pass through
 * ImagePreviewActivity first. The title comes from the IM SDK's user or group info, and the quick
 * phrase list comes from a backend API.
 */
package com.solsaro.autopartswharf.ui.chatim;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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

import com.solsaro.autopartswharf.ui.BaseActivity;
import com.solsaro.autopartswharf.ui.chatim.adapter.ChatAdapter;
import com.solsaro.autopartswharf.ui.chatim.model.ChangyongyuModel;
import com.solsaro.autopartswharf.ui.chatim.model.CustomMessage;
import com.solsaro.autopartswharf.ui.chatim.model.ImageMessage;
import com.solsaro.autopartswharf.ui.chatim.model.MessageFactory;
import com.solsaro.autopartswharf.ui.chatim.model.TextMessage;
import com.solsaro.autopartswharf.ui.chatim.model.VoiceMessage;
import com.solsaro.autopartswharf.ui.chatim.presenter.ChatPresenter;
import com.solsaro.autopartswharf.ui.chatim.ui.ChangyongyuEditActivity;
import com.solsaro.autopartswharf.ui.chatim.ui.ImagePreviewActivity;
import com.solsaro.autopartswharf.ui.chatim.util.FileUtil;
import com.solsaro.autopartswharf.ui.chatim.util.Image;
import com.solsaro.autopartswharf.ui.chatim.util.MediaUtil;
import com.solsaro.autopartswharf.ui.chatim.util.MyGlideEngine;
import com.solsaro.autopartswharf.ui.chatim.util.RecorderUtil;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.ChangyongyuShowDialog;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.ChatInput;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.ChatView;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.TemplateTitle;
import com.solsaro.autopartswharf.ui.chatim.viewfeatures.VoiceSendingView;
import com.solsaro.autopartswharf.util.LoginUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.tenlanes.thinktankyoung.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import app.api.JsonRequestBody;
import app.api.ShopApi;
import app.callback.ApiCallback;
import com.solsaro.autopartswharf.vo.MessageCommonWordListVO;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import app.common.AccessChecker;
import app.common.ToastUtils;
import app.log.Logger;

/**
 * 聊天界面
 */
public class MyChatActivity extends BaseActivity implements ChatView {

    CardView cvProductView;
    ImageView productCloseBtn;
    ImageView ivProductImg;
    TextView tvProductName;
    TextView tvPrice;
    TextView tvPriceShow;
    Button btnInsertProduct;
    TextView tv_product_oem;
    private CardView cv_product_view;

    private TemplateTitle title;
    private RecorderUtil recorder;

    /**
     * Request codes passed to startActivityForResult; onActivityResult picks its branch by
     * comparing against these, while the phrase editor uses the literal 101.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int FILE_CODE = 300;
    private static final int VIDEO_RECORD = 500;
    private static final int REQUEST_CODE_CHOOSE = 500;
    private static final int IMAGE_STORE = 200;
    private static final int IMAGE_PREVIEW = 400;

    private ChatInput input;
    private ChatAdapter adapter;
    private ChatPresenter presenter;
    private VoiceSendingView voiceSendingView;
    /**
     * Shared by reference with ChatAdapter, which is built over this same list, so every add,
     * remove or clear here shows on screen after notifyDataSetChanged; index 0 holds the oldest
     * loaded message and the last index the newest.
     */
    private List<com.solsaro.autopartswharf.ui.chatim.model.Message> messageList = new ArrayList<>();
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, which is the UI
     * thread for an activity field, so runnables posted here from SDK callbacks touch views on the
     * UI thread.
     */
    private Handler handler = new Handler();
    private ListView listView;
    /**
     * Peer user id for a C2C chat or group id for a group chat, taken from the "identify" extra;
     * it is also the fallback title when no name is returned.
     */
    private String identify;
    /**
     * Either V2TIM_C2C or V2TIM_GROUP as set by the navTo helpers; getDuifangInfo treats any value
     * other than V2TIM_C2C, including the default 0, as a group.
     */
    private int type;
    private static final String TAG = MyChatActivity.class.getSimpleName();
    /**
     * Set by sendPhoto to the camera's output file and read back when the capture result arrives;
     * if FileUtil.getTempFile returns null, it keeps whatever value it held before.
     */
    private Uri fileUri;
    private String carType;
    private String carCode;
    private String vinCode;
    private boolean isPart;
    private String partName;
    private String mySelfUserName;
    private String titleStr;
    /**
     * Guards the C2C user-info lookup so a failure retries exactly once: the first onError clears
     * it and calls getDuifangInfo again, and a second error does nothing.
     */
    private boolean isDUifangInfo = true;
    private boolean hasProduct; //是否为点击客服带入商品

    //以下参数供点击客服带入商品使用
    private String productName; //商品名
    private String productId; //商品ID
    private String productPrice; //商品价格
    private String prIMG; //商品图片
    private String prName; //商品 分类名
    private String producLink; //商品链接
    /**
     * Extension JSON for a product message, in the same custMsgType/custMsgTag shape that
     * chuoYixia sends with chuoExtStr.
     */
    private String productExtStr = "{\"custMsgType\":\"CHAT_MSG\" ,\"custMsgTag\":\"product\"}"; //插入商品 扩张字段
    private String productDescTempleStr = "[商品]"; //插入商品 文本模板字符串

    /**
     * Extension JSON attached to the custom message that chuoYixia sends; its custMsgTag
     * distinguishes it from the product tag above.
     */
    private String chuoExtStr = "{\"custMsgType\":\"CHAT_MSG\" ,\"custMsgTag\":\"tremble\"}"; //插入抖8下 扩张字段
    /**
     * HTML img fragment with an inline data URI, passed as the description argument of the
     * CustomMessage built in chuoYixia.
     */
    private String chuoImgDesc = "<img src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAFgAAAAsCAMAAADW+I/RAAAC+lBMVEUAAABbLy9aLy5bLi5bLy9bLy9bLy9aLi9cLy9ZLi5aLi5aLi5dMTBbLi5aLi5bLy9WLi1bMjJLIihIHyZFHCRGHSVJLSpZLi5QJSk9FSBBGiQ8EyBHHCJEGyRMKipbLi9cLi1IHiZALClAFyJWKy1JICY+KitDKChDGiNTKCtVLCxQKixbLi5aLy9aLS1eMDE8FSBPJSlDGiM9LClUKStBLClRJipYLi1IKi5ZLS5bLy5aLS02ER1FGic5ER5DGyQ5LCgoBBdHHSVVKixALClXKy1LQkpQJSpsKUdSWF7/u31bLy//QVT/unz/0Ij/////1Iv/zYf/vH7/uHv/RFuJVkT/xYP/w4GHVET/1oz/wYD/Qlf/yYX/v39MIij/0or/y4b/xYL/vX7trXX/Q1lCGCKtdlaLWUb/2o7/2I16ST1WKyw7Eh//x4Pvr3bDiWH1QFOgalCFUkKPNDteMjFTKStILCpRJik+FiH/04r4t3rjo3DQlGeaZEyPXEdhNTJHGyM2EBz8+/vLwcH/4pPam2uzfVruPlGQYUuMX0mBT0F9Tj94RjxiOTpuQDhpOzVtMTRlNDJLGRn19PT/3I//yIT6u33zsXfqqXLgqHLnpnHhoW/XmGm+hF7/RVyveViocVRzTU2WYUvPPEq2OUS+N0S0N0NlPD2XND17MjdYLi5QLC5RHR0/DhMyBxH59/fUzs3Aurm7tbP8v3/ptnrTnWzLlGfCj2XIjGO7h2C5f1v8QFShcVP5QFPoPlGRX0mFWEapN0GeND50Rjt8RTRiLi5FFxdZFRcrAQw5Bge4rq2tpKL8xYP2xIP8woGTgH/xu33nq3PVoG3cnm3RPU+VZ07WO0yxOEO4NkOkNkBQQD6ENTpXNDdyMTVKHyY/IhxkFxttFRowCRpJEBHq7u3s6enc6ebn4+Oyqqj/7JjnsHeFdnTYpHDfnW2IaWn/R2L/R1+ES07YNUZrQ0NeQ0G2MD2GLTWXKDFHJSNTIyFcHBsgABOXAhBeAAOfu5SMAAAASnRSTlMAu3dE7qozzBCY3YkeZVUijgji2dXQp3Ls6OPZxrmeQgXz6ufi3NHCr6iEfmxqSBrz79vavLaxoJldUiz99fXy8O7s6uLTta6tdQ44gycAAAXuSURBVEjHtZZVUBtRFIZ3oxAKtAVK3d3d3Zslm2xCiJCEkBCIUby4tVC0WN2htJRCqbu7u7u3emdzc0BZoQmNJvMvtwH745+c+5Zy5ULWr1HdkP+g9Y9chOVw2Cah6SLFKd2giqedoHohxJdpOaFzfxQXmis3GNa1UzQcgSTTOkApbonGxoZ8gytnSEQoIRBKYjdBqpcrmdaoGIxRJtSNM7DbDcEARBKAiAhP8YUGU07y7kSFks1GNrbHwbkqVAEBiBYToDF1sjCFQpXcIWzOAxWWL1eu9YvapDV6gSyDCol0qhADGAAVWOI3IK5TGZLDf1+q2poXonW8gsNggBxZAH1dLV02s95DwmUHtq0Lne++MamQ3bDqEjDAoMG/x2kAUGxvM5wIyrFZh65saUuPbGhtexBjStV69eUxsa0T06qBqmgoBt6VTLzY7nEzUTbjFH8yKzgT04btaMTLZBioqKkOysm1lIbXBERwyQ8TxgyCI28YGoBJgNaq5Gru3eDWoWG3oo58v1oKBdu/y3eyUhnUDzQLAkULENRMycBWudOhAE3wuUCFjMUngekuARjeqvzJuy5vndwr1vvNzdvfyDO+JJGKDQGGAoaEaFvV2n/u2bNHZyqIvTpo2Dg6NDz4atGrRq1FP1PQBVMI1m9GzAxfSjr9js40eT3F0A7v4H8ShAtSBeOhW300i/uz9OHyvk+/D5QqEwUAjg831idi+JDgjI9Z7qF3VewWX+MUvUTxceyQPi+5f8CfHObEJMQIcNQ2dl8LbQTd2Rkpy8OybGB9j5hBdocWlkBMbxZTHLofE+8n4y+8ndg0GLcPH2rP6GiompgClECwlxh9i5W1OmbloQOUc5EaBUzpkzLzJy/vz54GD2LAWzIiLvI8tXs48d3rfMCxe73GwKJISP6BuehiHkBgGSbb4aTOLr5onjhuPrCz6eAjFIwYR41bTp7HUl/q4uRBYr6uHrjWpHIgOsICsSXJrxkLQZCeKyf5crdpsJJsEcnKmE+PCVAi+j2CTjb0dvkIeLOB6A8HCOiIN6RsyO4JoXbyPEd/atIMRe1/uYEXdrXfLtQPTihX5btmzxW5i7xEcbK7unPSU2Jw73WzVtNXvt/V1JLoQ4qI/ZizBhbNuGDRo6ODk2bBEvy9ifnp4WEyUwW7JHVMlyIM655O9OiAvbVb7XiY9TxiwOimGYSM4zGzKaWLJ8MnvtnaAVRPdc9xnFNjDAsDitKtQeFqORchUKMAzmkc87BMRTDl+57E6Ir7aFSiHuncnNaRXmkzBToZCKBQIx11zJbrNXTgPiQ0mLXAjxXqOYBv+Gag+Vp7du4Qk5JvGUcgVSc2IB9+CNyew1K5cFbSfEl3tV5b3WQ5WxJzUzWCfTbcJMSFlcgacv54CMjYv37iTEBbjYstm6XZgqLXlJ9OKJgr+9PAEWoVRuOFD84NH0Se9Ko1g6GqoSzcIWJ4g4onAx728vhu7O8EkWIjfeBp3+8PFqkjshblk1sU1YYgKLyZVKuRVjYGpOBPPPeftt3BP/88fRawX5/i5mxTQymYRjX+YoLhBTc1CJL1aufSyWfMamuOjZmTJd8Ne8Y6enXPvs5VJRbGLuaJAR5xbpyUJtZohwluCPVorOeKZVbRaHtKLW7tQ47+HjKbc/Fe5c5Orq+nrZcBOvASNl56724OwUfmCg9yyxwTkT43DWb04L3XNybqgjfqW66HJycoqzsgou5OfnXyicZCIJki2C0Ik1WobGmW4J4ajIw3BFxBOj/HJTtPt3nDl5Ud+kDjE6A7sO6hdcpCuehFMcDJnAHkEo1Apvp2GpajUmkcgxFIBpInIDtkVFoGd23NJ3LLMTnTt3dgbdce5iRzMlJiM4jHI30DokdfNcpXLe/MQFiYnnX85TKiduXKyN0/cFhioDxHQGeHqWW3SwShWCILoQGSA0NCQk9JYqzLE20FZPDNMoFd8utnDr+vXrj2rNGEPv3cG6o7NtV3uompCAGLIiQzUOIa55DK856L9AAzP8z/wCPamX6z3Z7lYAAAAASUVORK5CYII=\" />";
    /**
     * Position in mSelected of the image now being sent. compress (tag 1) and the skip branches of
     * submitImg raise it, and it returns to 0 when a batch ends or a new gallery result arrives.
     */
    private int subindex = 0;

    Handler handlerPhoto = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On what == 1 it walks every entry of mSelected on a new thread, applying the same
            // existence and size checks as submitImg and pausing 500 ms between items; each
            // passing image goes to compress with tag 1, which also advances subindex and calls
            // submitImg.
            if (msg.what == 1) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        for (int i = 0; i < mSelected.size(); i++) {
                            String path = FileUtil.getFilePath(MyChatActivity.this, mSelected.get(i));
                            Logger.d("图片路径----" + path);
                            File file = new File(path);
                            if (file.exists()) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                // inJustDecodeBounds makes decodeFile read only the image header
                                // without allocating pixels, so outWidth stays 0 when the file
                                // cannot be decoded as an image.
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);
                                // Both conditions must hold to count as missing: a 0-byte file
                                // that also decodes to width 0 is rejected, while the next check
                                // rejects anything above 10 * 1024 * 1024 = 10,485,760 bytes, so
                                // an 11 MB photo fails.
                                if (file.length() == 0 && options.outWidth == 0) {
                                    Toast.makeText(MyChatActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                                } else if (file.length() > 10 * 1024 * 1024) {
                                    Toast.makeText(MyChatActivity.this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Sends the compressed version (isori false), with tag 1 so
                                    // compress treats it as part of the gallery batch.
                                    compress(path, false, 1);
                                }
                            } else {
                                Toast.makeText(MyChatActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                            }
                            try {
                                // Spaces the sends half a second apart; an interruption is only
                                // printed and the loop continues with the next image.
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
     * 压缩
     *
     * @param path
     */
    private void compress(String path, boolean isori, int tag) {
        // With isori false the image is shrunk off the UI thread and the compressed path is sent;
        // with isori true the given path is sent as is. Tag 1 marks a gallery batch item and
        // chains to the next image through subindex and submitImg, while tag 2 (single preview
        // image) sends without chaining.
        Logger.d("进压缩的路径--" + path);
        if (!isori) {
            // The work runs on a new thread and the result is observed on the Android main thread,
            // so sending and the follow-up submitImg, with its Toasts, run on the UI thread.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // Image.compressImage receives the source path with 900 and 1200 as bounds,
                    // and the string it returns is used as the path of the ImageMessage.
                    subscriber.onNext(Image.compressImage(path, 900f, 1200f));
                    subscriber.onCompleted();
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            Logger.d("压缩路径--" + s);
                            com.solsaro.autopartswharf.ui.chatim.model.Message Imagemessage = new ImageMessage(s);
                            presenter.sendIamgeMessage(Imagemessage.getMessage());
                            // Only batch items advance the counter; a preview send (tag 2) leaves
                            // subindex alone.
                            if (tag == 1) {
                                subindex++;
                                submitImg();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On a compression error only a Toast is shown; for a batch item,
                            // subindex is not advanced and submitImg is not called, so the rest of
                            // that batch is not sent.
                            Toast.makeText(MyChatActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Original-image path from the preview screen: no compression, sent synchronously on
            // the calling thread.
            Logger.d("原图发送--" + path);
            com.solsaro.autopartswharf.ui.chatim.model.Message Imagemessage = new ImageMessage(path);
            presenter.sendIamgeMessage(Imagemessage.getMessage());
            if (tag == 1) {
                subindex++;
                submitImg();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole setup sits in one try block; an exception stops the remaining steps and is
        // only printed, which can leave fields such as presenter null, hence the null check in
        // onResume.
        try {
            setContentView(R.layout.activity_my_chat);
            recorder = new RecorderUtil(this);
            // Keeps the soft keyboard hidden when the screen opens, even though the input panel is
            // present.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // Intent extras fill identify, type and the optional product fields; absent string
            // extras are null and the flags default to 0 and false.
            identify = getIntent().getStringExtra("identify");
            type = getIntent().getIntExtra("type", 0);
            hasProduct = getIntent().getBooleanExtra("hasProduct", false);
            productName = getIntent().getStringExtra("productName");
            productId = getIntent().getStringExtra("productId");
            productPrice = getIntent().getStringExtra("productPrice");
            prIMG = getIntent().getStringExtra("prIMG");
            prName = getIntent().getStringExtra("prName");
            producLink = getIntent().getStringExtra("producLink");
            // The presenter is built from identify and type here, but presenter.start() is called
            // only after the adapter, list view, context menu and voice view are wired up.
            presenter = new ChatPresenter(this, identify, type);
            input = (ChatInput) findViewById(R.id.input_panel);
            input.setChatView(this);
            adapter = new ChatAdapter(this, R.layout.item_message, messageList);
            title = (TemplateTitle) findViewById(R.id.chat_title);
            title.setChatType(type);
            listView = (ListView) findViewById(R.id.list);
            listView.setAdapter(adapter);
            // TRANSCRIPT_MODE_NORMAL auto-scrolls to new items only when the last item is already
            // visible, so reading older history is not interrupted.
            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A finger down on the list collapses the input panel; returning false lets
                    // the list still scroll and receive long-presses for the context menu.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        input.setInputMode(ChatInput.InputMode.NONE);
                    }
                    return false;
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                // Remembers the first visible position reported by onScroll so the state-change
                // callback can tell whether the list rests at the top.
                private int firstItem;

                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                    // When scrolling stops with item 0 at the top, older history is requested
                    // using the oldest loaded message as the anchor, or null when nothing is
                    // loaded yet; the page arrives through showMessage(List).
                    if (i == SCROLL_STATE_IDLE && firstItem == 0) {
                        presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                    firstItem = i;
                }
            });
            // Long-pressing a row now calls onCreateContextMenu and then onContextItemSelected
            // with that row's position.
            registerForContextMenu(listView);
            // Both calls are asynchronous: the title and avatars are filled in when the IM SDK
            // answers, and the quick phrases when the API responds.
            getDuifangInfo();
            getChangyongyuData();
            //获取自己的信息

            mySelfUserName = V2TIMManager.getInstance().getLoginUser();

            List<String> lst = new ArrayList<>();
            lst.add(mySelfUserName);
            // The right-hand (own) avatar comes from the app's login data rather than the IM
            // profile.
            adapter.addrightAvatar(LoginUtil.getWxImage());

            voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
            presenter.start();
            isPart = getIntent().getBooleanExtra("part", false);
            vinCode = getIntent().getStringExtra("vinCode");
            carType = getIntent().getStringExtra("carType");
            carCode = getIntent().getStringExtra("carCode");
            partName = getIntent().getStringExtra("partName");
            refreshUserStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开聊天页面
     *
     * @param identify
     */
    public static void navToChat(Context context, String identify) {
        // Opens the chat only when the IM SDK reports a logged-in user; otherwise the call
        // silently does nothing. The conversation type is C2C.
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {

        Intent intent = new Intent(context, MyChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", V2TIMConversation.V2TIM_C2C);
        context.startActivity(intent);
    }
    }

    /**
     * 打开聊天页面
     */
    public static void navToChatGroup(Context context, String identify) {
        // Same login guard as navToChat, but the conversation type is V2TIM_GROUP, so the title
        // comes from group info.
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {

        Intent intent = new Intent(context, MyChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", V2TIMConversation.V2TIM_GROUP);
        context.startActivity(intent);
    }
    }

    public static void navToChatWithProduct(Context context, String chatid, String productName, String productId, String productPrice, String prIMG, String prName, String producLink) {
        // Unlike the two helpers above, there is no login check; it always opens a C2C chat with
        // hasProduct true and the product fields as extras.
        Intent intent = new Intent(context, MyChatActivity.class);
        intent.putExtra("identify", chatid);
        intent.putExtra("type", V2TIMConversation.V2TIM_C2C);
        intent.putExtra("hasProduct", true);

        intent.putExtra("productName", productName);
        intent.putExtra("productId", productId);
        intent.putExtra("productPrice", productPrice);
        intent.putExtra("prIMG", prIMG);
        intent.putExtra("prName", prName);
        intent.putExtra("producLink", producLink);
        context.startActivity(intent);
    }

    @Override
    public void showMessageRead() {
        // Redraws all rows so the adapter can show read state from the underlying messages.
        adapter.notifyDataSetChanged();
    }

    public void refreshUserStatus() {

    }

    @Override
    public void sendText() {
        // Wraps the current input text in a TextMessage, hands its SDK message to the presenter
        // and clears the input field.
        com.solsaro.autopartswharf.ui.chatim.model.Message message = new TextMessage(input.getText().toString());
        presenter.sendMessage(message.getMessage());
        input.setText("");
    }

    @Override
    public void sendImage() {
        // Opens the Matisse gallery picker for images only, with up to 3 selectable, numbered
        // selection, no in-picker capture and no original option; the chosen URIs return under
        // IMAGE_STORE.
        Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.Matisse_Dracula).countable(true).capture(false).maxSelectable(3).gridExpectedSize(5).restrictOrientation(false).thumbnailScale(10).originalEnable(false)
                .imageEngine(new MyGlideEngine())
                .captureStrategy(new CaptureStrategy(true, "com.solsaro.palmerp.fileprovider"))// 存储到哪里
                .forResult(IMAGE_STORE); //请求码
    }

    @Override
    public void sendPhoto() {

        Log.i("发送照片1111", "发送-----------------------------------------------");

        // Launches the camera only if some activity resolves ACTION_IMAGE_CAPTURE; the photo is
        // written to a temp file whose URI is kept in fileUri for the result.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确认有服务来处理intent
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = FileUtil.getTempFile(FileUtil.FileType.IMG, this);
            if (file != null) {
                fileUri = Uri.fromFile(file);
            }
            // If getTempFile returned null, EXTRA_OUTPUT receives the previous fileUri, which may
            // be null.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }


    @Override
    public void sendFile() {

    }

    @Override
    public void sendVideo(String path) {

    }

    @Override
    public void callPhone() {

    }

    @Override
    public void videoAction() {

    }

    @Override
    public void changyongyu() {
        // retList stays null until the first successful phrase fetch, so until then only a "please
        // wait" Toast is shown.
        if (retList != null) {
            new ChangyongyuShowDialog(this, retList, new ChangyongyuShowDialog.OnItemClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // pos indexes changyongyuStrList, which getChangyongyuData fills in the same
                    // order as retList, so the text matches the row tapped.
                    com.solsaro.autopartswharf.ui.chatim.model.Message message = new TextMessage(changyongyuStrList.get(pos));
                    presenter.sendMessage(message.getMessage());
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the clicked view's tag only when it is a non-empty String; any other
                    // tag is ignored.
                    if (v.getTag() != null
                            && v.getTag() instanceof String
                            && !TextUtils.isEmpty((String) v.getTag())) {

                        com.solsaro.autopartswharf.ui.chatim.model.Message message = new TextMessage((String) v.getTag());
                        presenter.sendMessage(message.getMessage());
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //编辑
                    startActivityForResult(new Intent(MyChatActivity.this, ChangyongyuEditActivity.class), 101);
                }
            }).show();
        } else {
            Toast.makeText(this, "常用语正在获取中，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parallel lists built in one pass and replaced together: retList feeds the dialog rows and
     * changyongyuStrList supplies the text to send for the same index.
     */
    List<ChangyongyuModel> retList;
    List<String> changyongyuStrList;

    /**
     * Loads the quick phrases for the phrase dialog, the same list the group chat shows.
     */
    private void getChangyongyuData() {
        // The request body is the JSON form of this map, with type set to 0.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        requestEnqueue(initApiWharf(ShopApi.class).findCustomCommonWordList(JsonRequestBody.toJsonBody(map)), new ApiCallback<MessageCommonWordListVO>() {
            @Override
            public void onResponse(Call<MessageCommonWordListVO> call, Response<MessageCommonWordListVO> response) {
                // Only a successful response with data replaces the lists; a failure or empty body
                // keeps the previous lists, or null if none were loaded yet.
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    List<ChangyongyuModel> models = new ArrayList<>();
                    List<String> texts = new ArrayList<>();
                    for (MessageCommonWordListVO.DataBean.ListBean bean : response.body().getData().getList()) {
                        ChangyongyuModel model = new ChangyongyuModel();
                        model.setId(String.valueOf(bean.getId()));
                        model.setContent(bean.getCommonWords());
                        model.setFlag(bean.getType());
                        models.add(model);
                        texts.add(bean.getCommonWords());
                    }
                    // Both fields are assigned after the loop completes, so the dialog sees either
                    // the old pair or the complete new pair.
                    changyongyuStrList = texts;
                    retList = models;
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
    public void chuoYixia() {

        // The custom message is sent only when AccessChecker.check() passes; it carries an empty
        // first argument, the chuoImgDesc description and the chuoExtStr extension.
        if (AccessChecker.check()) {
            com.solsaro.autopartswharf.ui.chatim.model.Message message = new CustomMessage("", chuoImgDesc, chuoExtStr);
            presenter.sendMessage(message.getMessage());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results go to the preview screen first; gallery results start a batch; result 101
        // (phrase editor) reloads the phrases; preview results are validated and sent with tag 2,
        // honouring the original-image choice.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (fileUri != null) {
                    Log.i("发送照片1111", "发送--" + fileUri.toString());
                    showImagePreview(fileUri.getPath());
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            // A new selection replaces mSelected, and submitImg starts again from index 0.
            if (resultCode == RESULT_OK && data != null) {
                // A new selection replaces mSelected, and submitImg starts again from index 0.
                mSelected = Matisse.obtainResult(data);
                subindex = 0;
                submitImg();
            }
        } else if (requestCode == FILE_CODE) {

        } else if (requestCode == 101) {
            getChangyongyuData();
        } else if (requestCode == IMAGE_PREVIEW) {
            Log.i("发送照片1111", "发送--400");
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, the preview screen is expected to return data holding "path" and
                // optionally "isOri"; a missing "isOri" defaults to compressed sending.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                    } else if (file.length() > 10 * 1024 * 1024) {
                        Toast.makeText(this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                    } else {
                        compress(path, isOri, 2);
                    }

                } else {
                    Toast.makeText(this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void showImagePreview(String path) {
        // Uri.getPath can return null, in which case no preview is started and nothing is sent.
        if (path == null) {
            return;
        }
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    @Override
    public void startSendVoice() {
        // Shows the recording overlay and starts the recorder; endSendVoice hides it and decides
        // whether to send.
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        recorder.startRecording();
    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void endSendVoice() {
        // The overlay is released and hidden before the length check, so it disappears whether or
        // not the clip is sent.
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        // Only intervals from 1 to 60 inclusive are sent: 0 gives the "too short" Toast, 61 gives
        // "too long", and 30 becomes a VoiceMessage with the recorder's file path.
        if (recorder.getTimeInterval() < 1) {
            ToastUtils.showToast(this, "录音过短，请重试");
        } else if (recorder.getTimeInterval() > 60) {
            ToastUtils.showToast(this, "录音过长，请重试");
        } else {
            com.solsaro.autopartswharf.ui.chatim.model.Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }
    }


    @Override
    public void clearAllMessage() {
        // Empties the backing list without notifying the adapter, so the rows change on screen at
        // the next notifyDataSetChanged.
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(V2TIMMessage message) {
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, V2TIMMessage message) {
        Logger.d("onSendMessageFail----" + code + "----" + desc);

        // Finds the list entry whose SDK message has the failed message's ID; only error code
        // 80001 replaces its description with the sensitive-words notice.
        if (message != null) {
            String groupId = message.getMsgID();
            List<com.solsaro.autopartswharf.ui.chatim.model.Message> messageList = this.messageList;
            for (com.solsaro.autopartswharf.ui.chatim.model.Message msg : messageList) {
                if (TextUtils.equals(msg.getMessage().getMsgID(), groupId)) {
                    if (code == 80001) {
                        msg.setDesc("内容含有敏感词");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Redraws even for other codes, so the row can show the failed send state.
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void sending() {

    }

    @Override
    public void showMessage(V2TIMMessage message) {
        // A null message means refresh only: redraw and jump to the last row.
        if (message == null) {
            Logger.d("showMessage refresh");
            adapter.notifyDataSetChanged();
            listView.setSelection(adapter.getCount() - 1);
        } else {
            // MessageFactory may return null for an SDK message it cannot map, in which case
            // nothing is added.
            com.solsaro.autopartswharf.ui.chatim.model.Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                if (mMessage instanceof CustomMessage) {
                    // The time-header flag is computed against the current last message, or null
                    // when the list is empty; the new item is then appended and the list jumps to
                    // the bottom.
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

    @Override
    public void showMessage(List<V2TIMMessage> messages) {
        // Counts how many items were actually inserted, so the view can stay on the message that
        // was on top before the page arrived.
        int cx = 0;
        for (int i = 0; i < messages.size(); i++) {
            com.solsaro.autopartswharf.ui.chatim.model.Message mMessage = MessageFactory.getMessage(messages.get(i));
            // Unmappable messages and those with deleted status are skipped and not counted.
            if (mMessage == null || messages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                continue;
            }
            if (mMessage instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) mMessage;
                // Typing indicators and invalid custom messages are not shown and are not counted.
                if (customMessage.getType() == CustomMessage.Type.TYPING
                        || customMessage.getType() == CustomMessage.Type.INVALID) {
                    continue;
                }
            }
            cx++;
            // Each item is inserted at index 0, so the input is taken newest first: for [C, B, A]
            // the list becomes A, B, C, then the older rows. Each item's time flag uses the next
            // input element (its older neighbour), and the last one gets null.
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                mMessage.setHasTime(null);
                messageList.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // With cx items added above, position cx is the row that was first before the insert, so
        // the visible content does not jump.
        listView.setSelection(cx);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // menuInfo.position indexes messageList directly, which holds because the adapter is built
        // over this list with no header rows.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        com.solsaro.autopartswharf.ui.chatim.model.Message message = messageList.get(menuInfo.position);
        switch (item.getItemId()) {
            // Delete calls remove() on the message and drops it from the list by position.
            case 1:
                //删除
                message.remove();
                messageList.remove(menuInfo.position);
                adapter.notifyDataSetChanged();
                break;
            // Resend first removes the failed entry from the list, then hands the same SDK message
            // back to the presenter.
            case 2:
                //重发
                messageList.remove(message);
                adapter.notifyDataSetChanged();
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                //复制
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("message", message.getSummary()));
                break;
            case 4:
                //撤回
                presenter.revokeMessage(message.getMessage());
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        com.solsaro.autopartswharf.ui.chatim.model.Message message = messageList.get(adapterContextMenuInfo.position);
        // Delete is always offered; resend only for failed sends; copy only for TextMessage;
        // revoke only for own messages sent within the last two minutes.
        menu.add(Menu.NONE, 1, 0, "删除");
        if (message.isSendFail()) {
            menu.add(Menu.NONE, 2, 0, "重新发送");
        }
        if (message instanceof TextMessage) {
            menu.add(Menu.NONE, 3, 0, "复制");
        }
        Date date = new Date();
        // The SDK timestamp is in seconds, hence the * 1000. Example: a message sent 90 s ago
        // gives 90000 < 120000, so revoke is offered; at 130 s it is not, and ms > 0 excludes
        // timestamps ahead of the device clock.
        long ms = date.getTime() - message.getMessage().getTimestamp() * 1000;
        if (ms < 2 * 60 * 1000 && ms > 0 && message.getMessage().isSelf()) {
            menu.add(Menu.NONE, 4, 0, "撤回");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); this is the presenter's counterpart to the start() call in
        // onCreate.
        presenter.stop();
    }

    @Override
    protected void onPause() {
        // Leaving the screen marks the conversation read, stops media playback and sets
        // presenter.isOnPause to true.
        super.onPause();
        presenter.readMessages();
        MediaUtil.getInstance().stop();
        presenter.isOnPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter can be null if onCreate failed before creating it.
        if (presenter != null) {
            presenter.readMessages();
            presenter.isOnPause = false;
        }
    }

    private String productDataStr;
    private String productDescStr;

    private void getDuifangInfo() {
        // For C2C chats the peer's profile supplies the title and left avatar; for any other type
        // the group's name supplies the title.
        if (type == V2TIMConversation.V2TIM_C2C) {

            List<String> lst = new ArrayList<>();
            lst.add(identify);
            V2TIMManager.getInstance().getUsersInfo(lst, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                @Override
                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                    for (V2TIMUserFullInfo info : v2TIMUserFullInfos) {
                        Logger.d("对方信息获取成功---" + info.getNickName());
                        // An empty nickname falls back to identify as the title.
                        if (!TextUtils.isEmpty(info.getNickName())) {
                            titleStr = info.getNickName();
                        } else {
                            titleStr = identify;
                        }
                        // Posting resetTitle with delay 0 runs it on the UI-thread handler after
                        // this callback returns.
                        handler.postDelayed(resetTitle, 0);

                        // The peer's face URL becomes the left-hand avatar used by the adapter.
                        adapter.addleftAvatar(info.getFaceUrl());
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // 失败时重试一次
                    if (isDUifangInfo) {
                        // Cleared before the retry, so a second failure does not call
                        // getDuifangInfo again.
                        isDUifangInfo = false;
                        getDuifangInfo();
                    }
                }
            });

        } else {

            List<String> lst = new ArrayList<>();
            lst.add(identify);

            // Group info lookup: an empty group name falls back to identify as the title.
            V2TIMManager.getGroupManager().getGroupsInfo(lst, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                    for (V2TIMGroupInfoResult info : v2TIMGroupInfoResults) {

                        Logger.d("对方信息获取成功---" + info.getGroupInfo().getGroupName());

                        if (!TextUtils.isEmpty(info.getGroupInfo().getGroupName())) {
                            titleStr = info.getGroupInfo().getGroupName();
                        } else {
                            titleStr = identify;
                        }
                        handler.postDelayed(resetTitle, 0);
                    }
                }

                // Group lookup errors are ignored, and the title keeps its previous text.
                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    /**
     * Reads titleStr when it runs, so it shows whichever name the latest lookup stored.
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            title.setTitleText(titleStr);
        }
    };

    /**
     * URIs from the latest Matisse result; assigned only in the IMAGE_STORE branch of
     * onActivityResult and read by submitImg and handlerPhoto.
     */
    List<Uri> mSelected;

    /**
     * 提交文件
     */
    private void submitImg() {

        // Sends the picked images one at a time. compress(..., 1) raises subindex and calls back
        // here once the image has been handed to the presenter. An image that can't be sent is
        // skipped, and the run goes on with the next.
        if (subindex < mSelected.size()) {
            // Example with 3 images where the 2nd is 12 MB: the 1st goes to compress, which sets
            // subindex to 1 and calls back; the 2nd is rejected and subindex becomes 2; the 3rd is
            // sent, and at 3 the final branch resets subindex.
            String path = FileUtil.getFilePath(MyChatActivity.this, mSelected.get(subindex));
            Logger.d("图片路径----" + path);
            File file = new File(path);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (file.length() == 0 && options.outWidth == 0) {
                    Toast.makeText(MyChatActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                    subindex++;
                    submitImg();
                    return;
                }
                if (file.length() > 10 * 1024 * 1024) {
                    Toast.makeText(MyChatActivity.this, "文件过大，发送失败", Toast.LENGTH_SHORT).show();
                    subindex++;
                    submitImg();
                    return;
                }
                // compress returns before the image is sent; it calls back into submitImg from its
                // result, so only one image is in flight at a time.
                compress(path, false, 1);

            } else {
                Toast.makeText(MyChatActivity.this, "文件不存在，发送失败", Toast.LENGTH_SHORT).show();
                subindex++;
                // A missing file is skipped the same way as the rejected cases, moving on to the
                // next image.
                submitImg();
            }
        } else {
            //本次任务完成 清零
            subindex = 0;
        }
    }

}
