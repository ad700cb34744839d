/*
 * Shows and edits the user's profile. initAction loads it through presenter.findUserInfo, whose
 * callback fills the id, nickname, gender, birthday and avatar views. Nickname, gender and
 * birthday edits each send all three values through presenter.changeUserNickname, taking the
 * fields not being edited from MyApp.userInfoBean, and each successful change reloads the profile.
 * The avatar is picked with a system content chooser, copied into a cache file, size-checked and
 * uploaded. The save button only shows a toast and closes, because every edit has already been
 * sent when it was made.
 */
package com.telvilor.jztq.ui.activity.mine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeView;
import com.telvilor.jztq.R;
import com.telvilor.jztq.bean.ResultBean;
import com.telvilor.jztq.bean.UserInfoBean;
import com.telvilor.jztq.ui.base.BaseActivity;
import com.telvilor.jztq.ui.base.MyApp;
import com.telvilor.jztq.ui.dialog.BirthdayPickerDialog;
import com.telvilor.jztq.ui.dialog.ChangeNicknameDialog;
import com.telvilor.jztq.ui.dialog.GenderDialog;
import com.telvilor.jztq.utils.ImageUtils;
import com.telvilor.jztq.utils.StringUtils;
import com.telvilor.jztq.utils.ToastUtil;
import com.telvilor.jztq.utils.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView version;
    private TextView user_id;
    private ImageView headImg;
    private LinearLayout headImg_ll;
    private TextView name;
    private LinearLayout name_ll;
    private TextView gender;
    private LinearLayout gender_ll;
    private TextView birthday;
    private LinearLayout birthday_ll;
    private TextView button;
    /**
     * Request code for the image chooser; onActivityResult ignores results that carry any other
     * code.
     */
    private final int FILE_CHOOSER_RESULT_CODE = 103;

    @Override
    public int setLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initVar() {

        setTitle("个人资料");

    }

    @Override
    public void initView() {
        version = findViewById(R.id.version);
        user_id = findViewById(R.id.user_id);
        headImg = findViewById(R.id.headImg);
        headImg_ll = findViewById(R.id.headImg_ll);
        name = findViewById(R.id.name);
        name_ll = findViewById(R.id.name_ll);
        gender = findViewById(R.id.gender);
        gender_ll = findViewById(R.id.gender_ll);
        birthday = findViewById(R.id.birthday);
        birthday_ll = findViewById(R.id.birthday_ll);
        button = findViewById(R.id.button);
    }

    @Override
    public void initAttr() {
        headImg_ll.setOnClickListener(this);
        name_ll.setOnClickListener(this);
        gender_ll.setOnClickListener(this);
        birthday_ll.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void initAction() {

        version.setText("v " + VersionUtils.getVersionName(UserInfoActivity.this));
        presenter.findUserInfo();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.headImg_ll) {
            // The avatar row opens the system chooser, and the picked image comes back through
            // onActivityResult.
            chooser();
        } else if (view.getId() == R.id.name_ll) {
            ChangeNicknameDialog changeNicknameDialog = new ChangeNicknameDialog(this);
            changeNicknameDialog.setTipListener(new ChangeNicknameDialog.TipListener() {
                @Override
                public void sure(String name) {
                    changeNicknameDialog.dismiss();
                    // The new nickname is shown right away, before the server answers. Gender and
                    // birthday are resent from the cached profile, passed through cleanEmpty.
                    UserInfoActivity.this.name.setText(name);
                    presenter.changeUserNickname(name, StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getGender()), StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getBirthday()));
                }

                @Override
                public void close() {

                }

                @Override
                public void showAds(ATNativeView nativeView) {
                    showNativeAds(nativeView);
                }
            });
            changeNicknameDialog.show();
        } else if (view.getId() == R.id.gender_ll) {
            GenderDialog genderDialog = new GenderDialog(this, "女", "男");
            genderDialog.setTipListener(new GenderDialog.TipListener() {
                // Choosing a gender does not update the text view here; the new value appears when
                // the change callback reloads the profile.
                @Override
                public void name1() {
                    presenter.changeUserNickname(StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getNickname()), "女", StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getBirthday()));
                }

                @Override
                public void name2() {
                    presenter.changeUserNickname(StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getNickname()), "男", StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getBirthday()));
                }

                @Override
                public void cancel() {

                }
            });
            genderDialog.show();
        } else if (view.getId() == R.id.birthday_ll) {
            showBirthdayPicker();
        } else if (view.getId() == R.id.button) {
            // Nothing is sent here, since each edit was submitted as it was made.
            ToastUtil.showMessage("保存成功");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on another request code, a cancelled pick, or a result without data.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || data == null || resultCode != RESULT_OK) {
            return;
        }
        Uri dataUri = data.getData();
        // uriToFile returns null when the content cannot be opened or copied, and in that case
        // nothing is shown or uploaded.
        File file = uriToFile(this, dataUri);
        if (file == null) {
            return;
        }
        Log.e("File123321", "" + file.length());
        // The limit is 1024 * 1024 = 1,048,576 bytes, so a file of exactly that size is still
        // accepted.
        if (file.length() > 1024 * 1024) {//大于1M
            ToastUtil.showMessage("图片大于1MB，无法上传");
            return;
        }

        ToastUtil.showMessage("头像将在审核后展示");
        // Previews the image from the picked URI, while the toast tells the user the avatar will
        // be shown only after review.
        headImg.setImageURI(dataUri);
        presenter.uploadProfilePicture(file);
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        super.findUserInfo(bean);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogDismiss();
                user_id.setText(bean.getData().getId());
                name.setText(bean.getData().getNickname());
                gender.setText(bean.getData().getGender());
                birthday.setText(bean.getData().getBirthday() + "");
                if (!StringUtils.isEmpty(bean.getData().getAvatarUrl()))
                    ImageUtils.setImageHeader(UserInfoActivity.this, bean.getData().getAvatarUrl(), headImg);
            }
        });
    }

    @Override
    public void changeUserNickname(ResultBean bean) {
        super.changeUserNickname(bean);
        // Reloads the profile after each change so the views, including gender, show the saved
        // values.
        presenter.findUserInfo();
    }

    @Override
    public void uploadProfilePicture(ResultBean bean) {
        super.uploadProfilePicture(bean);
    }

    @Override
    public void reloadData() {

    }

    //头像选择
    private void chooser() {

        // Any failure to start the chooser is caught and printed, and the screen stays unchanged.
        try {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "选择文件"), FILE_CHOOSER_RESULT_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the content behind a URI into a new, uniquely named temp file in the cache directory,
     * because uploadProfilePicture takes a File. It returns null if openInputStream yields null or
     * if any step throws.
     */
    public File uriToFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        // try-with-resources closes the input stream on every path, including the path that
        // returns null.
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {

            if (inputStream != null) {
                File tempFile = File.createTempFile("temp_file", ".tmp", context.getCacheDir());
                try (OutputStream outputStream = new FileOutputStream(tempFile)) {

                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // read returns -1 at the end of the stream, which ends the loop; chunks of up
                    // to 1024 bytes are written as they are read.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }

                return tempFile;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void showBirthdayPicker() {
        BirthdayPickerDialog datePickerDialog = new BirthdayPickerDialog(this, new BirthdayPickerDialog.OnBirthdaySelectedListener() {
            @Override
            public void onBirthdaySelected(int year, int month, int day) {
                // 在这里处理选择的日期
                String selectedDate = year + "-" + month + "-" + day;

                // The date string is built without zero padding, so year 1990, month 3, day 7
                // gives "1990-3-7". It is sent together with the cached nickname and gender.
                birthday.setText(selectedDate);
                presenter.changeUserNickname(StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getNickname()), StringUtils.cleanEmpty(MyApp.userInfoBean.getData().getGender()), selectedDate);
            }

            @Override
            public void onCancel() {
                // 点击取消后的操作
            }
        });

        datePickerDialog.show();

        // The title and the maximum date are set after show(). The maximum is the current time,
        // which caps the picker at the present moment.
        datePickerDialog.setTitle("请选择您的生日");
        // 设置日期最大值
        datePickerDialog.setMaxDate(Calendar.getInstance().getTimeInMillis());
    }
}
