/*
 * Profile page: shows how many records the overtime query returns, shows a stored avatar photo and
 * opens menu screens. Tapping the avatar runs checkStoragePermission, which opens the camera
 * either at once or after onRequestPermissionsResult grants storage access. openCamera names
 * photoFile and has the camera write to it. onActivityResult then decodes that file into the
 * avatar and stores its path under "image" for the next onCreateView. photoFile survives
 * recreation through onSaveInstanceState, and menu clicks reach onViewClicked(View) through
 * MyFragment_ViewBinding.
 */
package com.example.xuanyin.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.xuanyin.R;
import com.example.xuanyin.ui.activity.AsRegardsActivity;
import com.example.xuanyin.ui.activity.CheckingActivity;
import com.example.xuanyin.ui.activity.SalaryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.base.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.RecordDao;
import app.core.DbManager;

import java.io.File;
import java.util.List;

public class MyFragment extends Fragment {

    public TextView userName;
    public TextView signature;
    public RelativeLayout llUser;
    public CircleImageView headImage;
    public TextView clockInDays;
    public TextView dayNumber;
    public LinearLayout llDuanlian;
    public TextView wodecaoke;
    public TextView clocingIn;
    public TextView workday;
    public TextView inspectUpdate;
    public LinearLayout llPersonal;
    public TextView asRegards;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    public Unbinder unbinder;
    public DatabaseHelper dbHelper;
    /**
     * Named by openCamera, then read by onActivityResult and saved in the instance state between
     * the two.
     */
    public File photoFile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A camera answer may come to a new process: the file it writes comes back from the state.
        if (savedInstanceState != null) photoFile = (File) savedInstanceState.getSerializable("photoFile");
        FragmentActivity activity = getActivity();
        // Runs on every view creation, before the overtime helper and query below.
        DbManager.getInstance().open();
        // The helper takes the table name and its create statement: an autoincrement id plus date,
        // hour, minute, multiple, time and classes columns.
        dbHelper = new DatabaseHelper(activity, "Overtime", "create table Overtime(OvertimeId integer primary key autoincrement,date varchar,hour integer,minute integer,multiple varchar,time varchar,classes varchar)");
        List queryRecords = RecordDao.getInstance().queryOvertime(dbHelper, "", "");

        // Shows the size of the list that the query returns for two empty arguments.
        dayNumber.setText(queryRecords.size() + "");
        String image = AppUtils.getValue(getActivity(), "image");
        // An empty value and "0" both mean no avatar; anything else is taken as a file path to
        // decode.
        if (!TextUtils.isEmpty(image) && !image.equals("0")) {
            headImage.setImageBitmap(decodeAvatar(image));
        }

        headImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        checkStoragePermission();
                    }
                }
        );

        return view;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when no photo has been started yet, and onCreateView then restores null.
        outState.putSerializable("photoFile", photoFile);
    }

    /**
     * Decodes the photo at path sampled down toward the avatar's size, so a full camera picture is
     * never held whole.
     */
    public Bitmap decodeAvatar(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // E.g. a 3000×4000 photo with a 150 px avatar width: min 3000 / 150 = 20, so inSampleSize
        // is 20, which the decoder applies as the power of two 16. A negative width such as
        // MATCH_PARENT, or a failed size read (outWidth -1), gives 0 or less, which is clamped to
        // 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / headImage.getLayoutParams().width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    public void checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Below Android M, permissions are granted at install time, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), perms[0]) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // The answer comes to this fragment's onRequestPermissionsResult with request code
                // 1.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            openCamera();
        }
    }


    /**
     * 打开相机
     */
    public final void openCamera() {


        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds, under "test" in external storage.
        // mkdirs creates that folder if needed, and its result is ignored.
        photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
        photoFile.getParentFile().mkdirs();
        // getUriForFile throws if no FileProvider with this authority covers the file's path.
        Uri uri = FileProvider.getUriForFile(getActivity(), "com.example.a14409.overtimerecord.provider", photoFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the full picture to the file, so onActivityResult
        // reads photoFile and not the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request (empty grantResults) shows the R.string.zuan toast instead
        // of opening the camera.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.zuan), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // photoFile is the file openCamera named, kept across a new process by the saved state.
        // The saved path is what onCreateView loads on the next visit.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("TAG", "---------" + FileProvider.getUriForFile(getActivity(), "com.example.a14409.overtimerecord.provider", photoFile));
            headImage.setImageBitmap(decodeAvatar(photoFile.getAbsolutePath()));
            // Saves the path under "image", which onCreateView decodes on the next visit.
            AppUtils.putValue(getActivity(), "image", photoFile.getAbsolutePath());
        }
    }

    /**
     * Called by the binding for five views. workday has no case here, so its clicks do nothing,
     * and inspect_update only shows a fixed toast.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.wodecaoke:
                startActivity(new Intent(getActivity(), SalaryActivity.class));
                break;
            case R.id.clocing_in:
                startActivity(new Intent(getActivity(), CheckingActivity.class));
                break;
            case R.id.inspect_update:
                Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.as_regards:
                startActivity(new Intent(getActivity(), AsRegardsActivity.class));
                break;
        }
    }

    /**
     * The binding calls this for clicks on the root view; its empty body makes those clicks do
     * nothing.
     */
    @OnClick()
    public void onViewClicked() {
    }
}
