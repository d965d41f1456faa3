/*
 * A feedback form: the user types a suggestion, may pick one image, and submits. Submitting trims
 * the text and rejects it when empty. Otherwise it sends the text through
 * AddressApi.submitFeedback, attaching the picked image as a multipart part when one is set.
 * Results go to a SuggestionSubscriber, and the static methods expose the image path, loading,
 * navigation and the success dialog to code outside the class.
 */
package apache.rio.pets.ui;

import apache.rio.pets.net.api.AddressApi;
import apache.rio.pets.listener.ImageSelectSubscriber;
import apache.rio.pets.listener.SuggestionCloseListener;
import apache.rio.pets.listener.SuggestionLoginListener;
import apache.rio.pets.listener.SuggestionSubscriber;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import apache.rio.pets.R;
import apache.rio.pets.base.RootActivity;

import lib.common.app.util.ToastUtil;
import com.rx.img.RxImagePicker;

import com.common.nicedialog.TipDialog;
import com.common.nicedialog.TipMessageDialog;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SuggestionActivity extends RootActivity {

    public static final String TAG = "SuggestionActivity";

    public ImageView backIcon;
    public ImageView pickedImage;
    public EditText suggestionEdit;
    public EditText contactEdit;
    public Button submitButton;

    /**
     * "0" marks that no image has been picked. submitFeedback compares against it, and
     * setImagePath replaces it.
     */
    public String imagePath = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggesttion;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        backIcon = findViewById(R.id.as_iv_bask);
        pickedImage = findViewById(R.id.as_iv_image);
        suggestionEdit = findViewById(R.id.as_et_suggestion);
        contactEdit = findViewById(R.id.as_et_contact);
        submitButton = findViewById(R.id.as_btn_logot);
    }

    @Override
    public void initData() {
        setupWindow();
    }


    @Override
    public void initListeners() {
        backIcon.setOnClickListener(view -> finish());
        pickedImage.setOnClickListener(view -> pickImage());
        submitButton.setOnClickListener(view -> {
            // Whitespace-only input counts as empty.
            if (TextUtils.isEmpty(suggestionEdit.getText().toString().trim())) {
                ToastUtil.show(getResources().getString(R.string.tv_feedback_submit_empty));
                return;
            }
            // The text is trimmed again here, so the text that is sent matches the text that was
            // checked.
            submitFeedback(suggestionEdit.getText().toString().trim());
        });
    }

    private void pickImage() {
        // Single selection with no camera option. The picked result goes to ImageSelectSubscriber,
        // built with this activity.
        RxImagePicker.with()
                .single(true)
                .showCamera(false)
                .start(activity)
                .subscribe(new ImageSelectSubscriber(this));
    }

    private void submitFeedback(String feedback) {
        // The trimmed text is what gets sent.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.show("意见内容不能为空");
        } else {
            MultipartBody.Part file = null;
            // Any path other than "0" becomes a form part named "img[0]" that carries the file
            // under its own name. With no image, a null part is passed.
            if (!imagePath.equals("0")) {
                File f = new File(imagePath);
                RequestBody requestBody = RequestBody.create(f, MediaType.parse("multipart/form-data"));
                file = MultipartBody.Part.createFormData("img[0]", f.getName(), requestBody);
            }

            // Loading is shown before the request starts. dismissLoading, reachable through
            // invokeDismissLoading, hides it.
            showLoadingWithText("正在提交中");
            AddressApi.submitFeedback(feedback, file, new SuggestionSubscriber(this));
        }
    }

    /**
     * A non-cancelable prompt whose only button is handled by SuggestionLoginListener.
     */
    private void showLoginRequired() {
        TipDialog.newInstance(
                R.mipmap.ic_launcher,
                "未登录或登录已过期，请先登录"
        ).setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("登录", new SuggestionLoginListener(this))
                .show(getSupportFragmentManager());
    }

    /**
     * A non-cancelable success dialog. Its single button is handled by SuggestionCloseListener.
     */
    private void showFeedbackSuccess() {
        TipMessageDialog.newInstance(
                "反馈成功",
                "感谢你的反馈意见，我们会尽快改善，谢谢您的支持与关注！"
        ).setWidth(314)
                .setOutCancel(false)
                .setPositiveButton("我知道了", new SuggestionCloseListener(this))
                .show(getSupportFragmentManager());
    }

    public static void setImagePath(SuggestionActivity instance, String path) {
        instance.imagePath = path;
    }

    public static String getImagePath(SuggestionActivity instance) {
        return instance.imagePath;
    }

    public static ImageView getPickedImage(SuggestionActivity instance) {
        return instance.pickedImage;
    }

    public static Activity getBaseActivity(SuggestionActivity instance) {
        return instance.activity;
    }

    /**
     * Opens the given activity class through the base class's openActivity.
     */
    public static void invokeNavigate(SuggestionActivity instance, Class<?> page) {
        instance.openActivity(page);
    }

    public static void invokeDismissLoading(SuggestionActivity instance) {
        instance.dismissLoading();
    }

    public static void invokeShowFeedbackSuccess(SuggestionActivity instance) {
        instance.showFeedbackSuccess();
    }
}
