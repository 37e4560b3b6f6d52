/*
 * Drives the chat input bar as a small mode machine held in inputMode. Every mode change goes
 * through updateView, which sets which of the text box, voice panel and tool panel are visible and
 * shows or hides the keyboard. setSendBtn then decides whether send or the tools button appears.
 * User actions are forwarded to the ChatView given by setChatView, and taps and touches are
 * ignored until it is set. Voice mode and the photo tools first check runtime permissions.
 */
package com.solsaro.autopartswharf.ui.chatim.viewfeatures;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tenlanes.thinktankyoung.R;

/**
 * 聊天输入栏 (input_panel).
 * <p>
 * Layout layout_chat_input, a bar and a tool panel under it:
 * ImageView btn_voice / btn_keyboard (switch to voice / back to text), EditText et_chat_input,
 * TextView tv_voice_panel ("按住 说话", in place of the text box in voice mode), ImageView btn_add
 * (tools) and TextView btn_send (shown instead of btn_add while there is text);
 * LinearLayout ll_more_panel with the tools TextView btn_image (图片), btn_photo (拍照),
 * btn_changyongyu (常用语), btn_chuoyixia (戳一下) and btn_location (位置).
 */
public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Passed to ActivityCompat.requestPermissions. The answer goes to the activity, and this view
     * never reads it.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /**
     * TEXT shows the keyboard, VOICE shows the hold-to-talk panel, MORE shows the tool panel, and
     * NONE collapses everything.
     */
    public enum InputMode {
        TEXT,
        VOICE,
        MORE,
        NONE,
    }

    private final ImageView btnVoice;
    private final ImageView btnKeyboard;
    private final ImageView btnAdd;
    private final TextView btnSend;
    private final EditText editText;
    private final TextView voicePanel;
    private final LinearLayout morePanel;

    private ChatView chatView;
    /**
     * Starts at NONE. The constructor's updateView(NONE) still runs in full, because NONE is never
     * skipped.
     */
    private InputMode inputMode = InputMode.NONE;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this);
        btnVoice = (ImageView) findViewById(R.id.btn_voice);
        btnKeyboard = (ImageView) findViewById(R.id.btn_keyboard);
        btnAdd = (ImageView) findViewById(R.id.btn_add);
        btnSend = (TextView) findViewById(R.id.btn_send);
        editText = (EditText) findViewById(R.id.et_chat_input);
        voicePanel = (TextView) findViewById(R.id.tv_voice_panel);
        morePanel = (LinearLayout) findViewById(R.id.ll_more_panel);

        btnVoice.setOnClickListener(this);
        btnKeyboard.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_photo).setOnClickListener(this);
        findViewById(R.id.btn_changyongyu).setOnClickListener(this);
        findViewById(R.id.btn_chuoyixia).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);

        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes the mode; losing focus leaves the current mode alone.
                if (hasFocus) {
                    updateView(InputMode.TEXT);
                }
            }
        });
        // In MORE the box keeps its focus, so tapping it again fires no focus change. This click
        // handler is what brings TEXT and the keyboard back.
        editText.setOnClickListener(this);

        // 按住说话，松开（或手势被取消）结束并发送
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatView == null) {
                    // Without a ChatView the touch is not consumed, so no recording can start.
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voicePanel.setText("松开 结束");
                        voicePanel.setPressed(true);
                        chatView.startSendVoice();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        voicePanel.setText("按住 说话");
                        voicePanel.setPressed(false);
                        chatView.endSendVoice();
                        break;
                    default:
                        break;
                }
                // Consuming ACTION_DOWN is what makes the later UP or CANCEL arrive here, so
                // endSendVoice always follows startSendVoice.
                return true;
            }
        });

        updateView(InputMode.NONE);
        // Redundant after updateView, which already calls setSendBtn, but harmless.
        setSendBtn();
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public void setInputMode(InputMode mode) {
        updateView(mode);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text; a null text leaves the selection untouched.
        if (text != null) {
            editText.setSelection(text.length());
        }
    }

    private void updateView(InputMode mode) {
        // Repeating the current mode is a no-op, except NONE, which always reapplies and so hides
        // the keyboard and clears focus again.
        if (mode == inputMode && mode != InputMode.NONE) {
            return;
        }
        inputMode = mode;
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        boolean voice = mode == InputMode.VOICE;
        voicePanel.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        btnVoice.setVisibility(voice ? GONE : VISIBLE);
        btnKeyboard.setVisibility(voice ? VISIBLE : GONE);
        if (mode == InputMode.TEXT) {
            // The keyboard is shown only if the box actually took focus.
            if (editText.requestFocus()) {
                showKeyboard();
            }
        } else {
            hideKeyboard();
            // VOICE and MORE keep focus on the box. NONE clears it, so the next tap fires the
            // focus listener again.
            if (mode == InputMode.NONE) {
                editText.clearFocus();
            }
        }
        // Runs after every change. For example, switching to VOICE with text in the box hides send
        // and shows the tools button.
        setSendBtn();
    }

    /**
     * Send replaces the tools button while the text box (not the voice panel) holds text.
     */
    private void setSendBtn() {
        // The length is not trimmed, so "  " shows send, yet onClick sends nothing for it. With
        // "hi" in TEXT, send shows; in VOICE the tools button shows.
        boolean canSend = inputMode != InputMode.VOICE && editText.getText().length() > 0;
        btnSend.setVisibility(canSend ? VISIBLE : GONE);
        btnAdd.setVisibility(canSend ? GONE : VISIBLE);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (chatView == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.et_chat_input) {
            updateView(InputMode.TEXT);
        } else if (id == R.id.btn_send) {
            // Only the check happens here. chatView.sendText reads the text itself, and this view
            // never clears the box.
            if (editText.getText().toString().trim().length() > 0) {
                chatView.sendText();
            }
        } else if (id == R.id.btn_voice) {
            // When the permission is missing, the mode stays unchanged after the request, and the
            // user taps again once it is granted.
            if (requestPermissions(Manifest.permission.RECORD_AUDIO)) {
                updateView(InputMode.VOICE);
            }
        } else if (id == R.id.btn_keyboard) {
            updateView(InputMode.TEXT);
        } else if (id == R.id.btn_add) {
            // The tools button toggles between MORE and TEXT.
            updateView(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
        } else if (id == R.id.btn_image) {
            if (requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                chatView.sendImage();
            }
        } else if (id == R.id.btn_photo) {
            if (requestPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                chatView.sendPhoto();
            }
        } else if (id == R.id.btn_changyongyu) {
            chatView.changyongyu();
        } else if (id == R.id.btn_chuoyixia) {
            chatView.chuoYixia();
        } else if (id == R.id.btn_location) {
            chatView.callPhone();
        }
    }

    /**
     * True when all are granted; otherwise asks for the missing ones and the user taps again.
     */
    private boolean requestPermissions(String... permissions) {
        if (!(getContext() instanceof Activity)) {
            // Without an Activity there is nothing to ask from, so the check is skipped and the
            // action goes ahead.
            return true;
        }
        Activity activity = (Activity) getContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // The whole array is requested again, not only the missing entries.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, setText included, so the send button tracks the content.
        setSendBtn();
        // sending() fires on each change that leaves text in the box. Clearing the box does not
        // fire it.
        if (chatView != null && s != null && s.length() > 0) {
            chatView.sending();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
