/*
 * Sends feedback. Tapping submit trims the text; if it is blank, a prompt is shown and nothing is
 * sent. Otherwise the content is posted with the intentFrom extra as from. On a response the
 * screen toasts the server's first message, or feedback_done if there is none, and closes. On an
 * error it logs, toasts feedback_failed and stays open so the user can try again.
 */
package com.raldaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app596485.R;
import com.raldaro.shoppingguide.model.response.ResponseMessage;
import com.raldaro.shoppingguide.network.ApiClient;
import com.raldaro.shoppingguide.network.RequestSigner;
import com.raldaro.shoppingguide.ui.activity.base.BaseActivity;
import com.raldaro.shoppingguide.ui.widget.toast.ToastUtil;
import com.raldaro.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈：输入反馈内容并提交到服务端；内容为空时不提交，提示输入。
 * intentFrom 为打开的来源（0 为综合反馈），随反馈一起提交。
 */
public class PersonalFbActivity extends BaseActivity {

    private EditText edtContent;
    private Button btnSubmit;

    @Override
    protected void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.feedback_title);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        edtContent = (EditText) findViewById(R.id.edt_feedback_content);
        btnSubmit = (Button) findViewById(R.id.btn_feedback_submit);
        btnSubmit.setOnClickListener(this);
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        // Whitespace-only input counts as empty, so "  " shows feedback_empty and sends nothing.
        if (content.isEmpty()) {
            ToastUtil.show(getString(R.string.feedback_empty));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encodeValue("feedback/submit"));
        params.put("content", RequestSigner.encodeValue(content));
        // A missing intentFrom extra sends "0". The int is turned into text before it is encoded.
        params.put("from", RequestSigner.encodeValue("" + intent.getIntExtra("intentFrom", 0)));
        helper.add(ApiClient.getService("https://api.shop.example/")
                .submitFeedback(RequestSigner.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ToastUtil.show(message(response));
                    // Finishing only on success keeps the typed text on screen after a failed
                    // request.
                    finish();
                }, throwable -> {
                    LogUtil.error("PersonalFbActivity_submit--error-->" + throwable);
                    ToastUtil.show(getString(R.string.feedback_failed));
                }));
    }

    /**
     * Falls back to feedback_done when data is null or empty, or when its first entry has no msg.
     * Only the first entry is ever read.
     */
    private String message(ResponseMessage response) {
        if (response.getData() != null && !response.getData().isEmpty()
                && response.getData().get(0).getMsg() != null) {
            return response.getData().get(0).getMsg();
        }
        return getString(R.string.feedback_done);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onInitFinished() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_fb;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_feedback_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request still in progress, so its callbacks cannot toast or call finish on a
        // destroyed activity.
        helper.unsubscribe();
    }
}
