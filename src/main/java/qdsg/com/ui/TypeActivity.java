/*
 * Home screen that holds the chosen task (currentTaskId and currentSchoolName) and gates most
 * buttons on it: with no task chosen, a button opens TaskListActivity for a result, and that reply
 * fills both fields. At start it asks for runtime permissions, registers with EventBus and loads
 * the task list, picking the task on its own when exactly one comes back. The scan button reloads
 * the list and then launches the zxing CaptureActivity. The scanned URL is fetched with the stored
 * token, and the JSON "type" in the reply picks the next screen. Camera and gallery results go to
 * compareFace, and a Logout event finishes the activity.
 */
package qdsg.com.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.constant.Constant;
import com.rest.response.CompareFaceResponse;
import com.rest.response.TaskListResponse;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import jz.joyoung.robot.util.LogUtil;
import jz.joyoung.robot.util.PreferencesHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.base.BaseApplication;
import qdsg.com.eventbus.Logout;
import qdsg.com.eventbus.SocketInput;
import qdsg.com.ui.dialog.LogoutDialog;
import qdsg.com.ui.dialog.ScanDialog;
import qdsg.com.util.BitmapUtil;
import qdsg.com.util.NetUtil;
import qdsg.com.util.UriUtils;

/**
 * Task-dependent buttons read currentTaskId, which only two paths set: getTaskList on a
 * single-task startup reply and the REQUEST_CODE_TASK result. Both paths also update
 * tv_mission_name and make the switch icon visible.
 */
public class TypeActivity extends BaseActivity {
    @BindView(R.id.btn_class)
    ImageView btn_class;
    @BindView(R.id.btn_zxing)
    ImageView btn_zxing;
    @BindView(R.id.icon_switch_mission)
    ImageView icon_switch_mission;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_mission_name)
    TextView tv_mission_name;
    /**
     * This container and face_search_container are hidden in onResume when the matching
     * BaseApplication flag is false.
     */
    @BindView(R.id.face_add_container)
    LinearLayout face_add_container;
    @BindView(R.id.face_search_container)
    LinearLayout face_search_container;

    /**
     * Each request code must stay distinct, because onActivityResult tests them in separate ifs
     * and a shared value would run two branches for one result.
     */
    public static int REQUEST_CODE_SCAN = 1;
    public static int REQUEST_CODE_FACE = 2;
    public static int REQUEST_GALLERY = 3;
    public static int REQUEST_CODE_SCAN_IP = 4;
    public static int REQUEST_CODE_TASK = 5;

    private LogoutDialog mLogoutDialog;
    private ScanDialog mScanDialog;
    /**
     * Null and empty both mean "no task chosen", since every check here goes through
     * TextUtils.isEmpty.
     */
    private String currentTaskId;
    private String currentSchoolName;

    @Override
    protected void initViews() {
        // The permission request is asynchronous, so initViews carries on at once without waiting
        // for the user's answer.
        checkPermission();
        icon_switch_mission.setVisibility(View.INVISIBLE);

        // Resets the stored ipv4 to empty on every creation. A value is written again only by the
        // REQUEST_CODE_SCAN_IP branch of onActivityResult.
        PreferencesHelper.getInstance().set(this, "ipv4", "");

        System.out.println(BaseApplication.faceAdd + "       " + BaseApplication.faceSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The containers are only hidden here, never made visible again, so a flag that turns true
        // later does not bring them back in this instance.
        if (!BaseApplication.faceSearch) {
            face_search_container.setVisibility(View.GONE);
        }
        if (!BaseApplication.faceAdd) {
            face_add_container.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        // Registration here pairs with the unregister call in onDestroy, and onMessageEvent
        // receives Logout only while registered.
        EventBus.getDefault().register(this);
        // Passing true selects startup mode, which changes the selection only when the server
        // returns exactly one task.
        getTaskList(true);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_type;
    }

    @OnClick(R.id.btn_class)
    void btn_class() {
        // Same gate as the other task buttons: with no task it asks for one through
        // TaskListActivity, otherwise it forwards the task id.
        if (TextUtils.isEmpty(currentTaskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "请先选择任务");
            startActivityForResult(TaskListActivity.class,bundle, REQUEST_CODE_TASK);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", currentTaskId);
            startActivity(ClassActivity.class, bundle);
        }

    }

    @OnClick(R.id.btn_zxing)
    void btn_zxing() {
        // Passing false selects scan mode: the task list is fetched fresh, and its size decides
        // between the task picker, the scanner and the no-task dialog.
        getTaskList(false);
    }


    @OnClick(R.id.btn_connect_device)
    void btn_connect_device() {
        startActivity(DeviceActivity.class);
    }

    @OnClick(R.id.btn_userinfo)
    void btn_userinfo() {
        startActivity(UserActivity.class);
    }

    @OnClick(R.id.btn_face_detector)
    void btn_face_detector() {
        if (TextUtils.isEmpty(currentTaskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "请先选择任务");
            startActivityForResult(TaskListActivity.class,bundle, REQUEST_CODE_TASK);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("faceType", 1);
            bundle.putString("taskId", currentTaskId);
            startActivity(FaceDetectorActivity.class, bundle);
        }


    }

    @OnClick(R.id.btn_add_face)
    void btn_add_face() {
        if (TextUtils.isEmpty(currentTaskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "请先选择任务");
            startActivityForResult(TaskListActivity.class,bundle, REQUEST_CODE_TASK);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", currentTaskId);
            startActivity(SelectTypeActivity.class, bundle);
        }


    }

    @OnClick(R.id.btn_invite)
    void btn_invite() {
        if (TextUtils.isEmpty(currentTaskId)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "请先选择任务");
            startActivityForResult(TaskListActivity.class,bundle, REQUEST_CODE_TASK);
        } else {
            // The permission flag is checked only after a task exists. Without a task the user is
            // sent to pick one first, even if they lack the permission.
            if (!BaseApplication.permission) {
                Toast.makeText(TypeActivity.this, "您没有权限", Toast.LENGTH_SHORT).show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("schoolName", currentSchoolName);
                bundle.putString("taskId", currentTaskId);
                startActivity(InviteActivity.class, bundle);
            }
        }

    }

    private String imgPathOri;

    /**
     * Creates a new empty .jpg under the app's external pictures folder in "OriPicture", creating
     * the folder when absent. createTempFile adds digits after the "aaa" prefix so each name is
     * unique. The path is kept in imgPathOri, which the REQUEST_CODE_FACE branch reads.
     */
    protected File createOriImageFile() throws IOException {
        String imgNameOri = "aaa";
        File pictureDirOri = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!pictureDirOri.exists()) {
            pictureDirOri.mkdirs();
        }
        File image = File.createTempFile(
                imgNameOri,  /* prefix */
                ".jpg",         /* suffix */
                pictureDirOri      /* directory */
        );
        imgPathOri = image.getAbsolutePath();
        return image;
    }

    private Uri imgUriOri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                try {
                    // Action 0 sends a student result to StudentDetailActivity. A malformed URL or
                    // a host other than USER_HOST throws from scanQRCode, and the catch turns that
                    // into the bad-code toast.
                    scanQRCode(content, 0);
                } catch (Exception e) {
                    Toast.makeText(TypeActivity.this, "二维码有误", Toast.LENGTH_SHORT).show();
                }
            }
        }
        if (requestCode == REQUEST_CODE_SCAN_IP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                try {
                    // The scan must be JSON object text. A missing "ipv4" key stores an empty
                    // string through optString and still reports success.
                    JSONObject obj = new JSONObject(content);
                    PreferencesHelper.getInstance().set(this, "ipv4", obj.optString("ipv4"));
                    Toast.makeText(this, "获取地址成功", Toast.LENGTH_SHORT).show();
                    // The event is posted sticky, so a subscriber that registers after this moment
                    // still receives the latest SocketInput.
                    EventBus.getDefault().postSticky(new SocketInput("10", 6667));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(TypeActivity.this, "二维码有误", Toast.LENGTH_SHORT).show();
                }

            }
        }

        if (requestCode == REQUEST_CODE_FACE && resultCode == Activity.RESULT_OK) {
            // The photo at imgPathOri is reduced to a 500x500 thumbnail and turned into a string
            // by BitmapUtil before comparison.
            compareFace(BitmapUtil.bitmaptoString(getImageThumbnail(imgPathOri, 500, 500)));
        }
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            // A gallery pick arrives as a content Uri, and UriUtils.formatUri turns it into a
            // string that goes to compareFace unchanged.
            Uri imgUriSel = data.getData();
            String imgPathSel = UriUtils.formatUri(this, imgUriSel);
            compareFace(imgPathSel);
        }
        // TaskListActivity replies with "schoolName" and "taskId". From here on, the task buttons
        // use the stored id.
        if (requestCode == REQUEST_CODE_TASK && resultCode == Activity.RESULT_OK) {
            tv_switch.setText("切换任务");
            icon_switch_mission.setVisibility(View.VISIBLE);
            currentSchoolName = data.getStringExtra("schoolName");
            tv_mission_name.setText(data.getStringExtra("schoolName"));
            currentTaskId = data.getStringExtra("taskId");
        }

    }

    /**
     * Builds a list of only the permissions not yet granted and asks for them in one request under
     * code 100. Below Android M nothing is requested, because those versions grant permissions at
     * install.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            // Coarse location is requested together with the others, and the whole request is
            // skipped when the list ends up empty.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
            }


        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast. A value of 0 makes
     * the first press always show the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            // Double-back exit, traced: a press at 5000 with firstTime 0 differs by 5000 > 1000,
            // so it toasts, stores 5000 and consumes the key. A press at 5600 differs by 600, so
            // the process exits. A press at 6200 instead would differ by 1200 and toast again.
            if (secondTime - firstTime > 1000) {
                Toast.makeText(TypeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // System.exit ends the whole process rather than finishing this activity, so
                // super.onKeyUp is never reached on this path.
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Fetches the scanned URL with the stored "token" as the Authorization header. In the reply,
     * type 10 opens a student screen, chosen by action, and type 1 opens ReceiveActivity. Any
     * other type does nothing.
     */
    private void scanQRCode(String url, int action) {


        LogUtil.e("scanQRCode==", url);
        // The token goes only to the app's own server; a code for another host is refused.
        if (!HttpUrl.get(url).host().equals(HttpUrl.get(Constant.USER_HOST).host())) throw new IllegalArgumentException(url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)                 //请求的url
                .addHeader("Authorization", PreferencesHelper.getInstance().getString(this, "token"))
                .get()
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp background thread. That is
        // why the toasts below are wrapped in runOnUiThread.
        final Call call = okHttpClient.newCall(request);
        //加入队列 异步操作
        call.enqueue(new Callback() {
            //请求错误回调方法
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TypeActivity.this, "网络不佳，请切换网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A response body can be read only once, so the string is kept in s and reused
                    // for the log and the parse.
                    String s = response.body().string();
                    LogUtil.e("onResponse==", s);
                    JSONObject obj = new JSONObject(s);
                    // getInt throws JSONException when "code" is absent or not a number, and the
                    // catch below shows the bad-code toast. A code of 600 opens the logout dialog
                    // instead of reading data.
                    if (obj.getInt("code") == 600) {
                        showLogoutDialog();
                    } else {
                        // "data" is read as text and parsed again as an object. Text that is not a
                        // JSON object throws and ends in the bad-code toast.
                        final JSONObject json = new JSONObject(obj.optString("data"));
                        int type = json.optInt("type");
                        if (type == 10) {
                            // The only call in this class passes 0, so type 10 here goes to
                            // StudentDetailActivity together with the current task id.
                            if (action == 1) {
                                String sid = json.optString("sid");
                                Intent intMain = new Intent(getApplicationContext(), FaceDetectorActivity.class);
                                Bundle bd = new Bundle();
                                bd.putString("studentId", sid);
                                bd.putInt("faceType", 0);
                                intMain.putExtras(bd);
                                startActivity(intMain);
                            } else {
                                String sid = json.optString("sid");
                                Intent intMain = new Intent(getApplicationContext(), StudentDetailActivity.class);
                                Bundle bd = new Bundle();
                                bd.putString("studentId", sid);
                                bd.putString("taskId", currentTaskId);
                                intMain.putExtras(bd);
                                startActivity(intMain);
                            }

                        } else if (type == 1) {
                            // optString gives an empty string for each missing key, so
                            // ReceiveActivity still starts but gets empty values.
                            String taskId = json.optString("taskId");
                            String userId = json.optString("userId");
                            String username = json.optString("username");
                            Intent intMain = new Intent(getApplicationContext(), ReceiveActivity.class);
                            Bundle bd = new Bundle();
                            bd.putString("taskId", taskId);
                            bd.putString("userId", userId);
                            bd.putString("username", username);
                            intMain.putExtras(bd);
                            startActivity(intMain);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TypeActivity.this, "二维码有误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }

    /**
     * Confirm opens LoginActivity and cancel only closes the dialog. The listener is set after
     * show() and is read when a button is pressed.
     */
    private void showLogoutDialog() {
        mLogoutDialog = LogoutDialog.newInstance(false);
        mLogoutDialog.show(getSupportFragmentManager(), "mQualifiedDialog");
        mLogoutDialog.setmListener(new LogoutDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {
                startActivity(LoginActivity.class);
                mLogoutDialog.dismiss();
            }

            @Override
            public void onCancel() {
                mLogoutDialog.dismiss();
            }
        });
    }

    /**
     * Sends the image with an empty second argument. A reply counts as a match when the first
     * result's confidence parses above 80, and a match shows nothing. For example "85.3" passes
     * silently, while "72" shows the failure toast. An empty result list or non-numeric text
     * throws and shows the same toast.
     */
    private void compareFace(String image) {
        RestProxy.getInstance().compareFace(image, "", new io.reactivex.Observer<CompareFaceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CompareFaceResponse compareFaceResponse) {
                try {
                    boolean match = Float.parseFloat(compareFaceResponse.results.get(0).confidence) > 80;
                    if (!match) {
                        Toast.makeText(TypeActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(TypeActivity.this, "识别失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    @SuppressLint("NewApi")
    public String fileToBase64(String path) {
        String base64 = null;
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            base64 = Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Decodes a downsampled image, then center-crops it to exactly width by height. For a
     * 4000x3000 photo at 500x500, the factors are 8 and 6, and the smaller one, 6, is used so
     * neither side drops below the target before cropping. For a 300x200 image, both factors are
     * 0, so be becomes 1 and the image decodes at full size.
     */
    private Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight. Those give the
        // size without loading pixels.
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 获取到这个图片的原始宽度和高度
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        options.inJustDecodeBounds = false;
        int beWidth = picWidth / width;
        int beHeight = picHeight / height;
        int be;
        if (beWidth < beHeight) {
            be = beWidth;
        } else {
            be = beHeight;
        }
        if (be <= 0) {
            be = 1;
        }
        // The decoder may round this factor down to a power of two, so the decoded bitmap can be
        // somewhat larger than the factor suggests.
        options.inSampleSize = be;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // 利用ThumbnailUtils来创建缩略图，这里要指定要缩放哪个Bitmap对象
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Unlike the gated buttons, this always opens the task picker, with its own title, so the user
     * can change the current task.
     */
    @OnClick(R.id.tv_switch)
    void tv_switch() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择任务");
        startActivityForResult(TaskListActivity.class,bundle, REQUEST_CODE_TASK);
    }

    /**
     * isLoading true is startup mode, which only auto-selects a task. False is scan mode, which
     * routes to the picker, the scanner or the no-task dialog.
     */
    private void getTaskList(final boolean isLoading) {

        RestProxy.getInstance().getTaskList("0", "", "", "", new Observer<TaskListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskListResponse taskListResponse) {
                if (isLoading) {
                    // With zero tasks or several, startup leaves the selection empty, and the
                    // first task button then asks for a choice.
                    if (taskListResponse.data.list.size() == 1) {
                        tv_switch.setText("切换任务");
                        icon_switch_mission.setVisibility(View.VISIBLE);
                        tv_mission_name.setText(taskListResponse.data.list.get(0).taskOrgName);
                        currentSchoolName = taskListResponse.data.list.get(0).taskOrgName;
                        currentTaskId = taskListResponse.data.list.get(0).taskId;
                    }
                } else {
                    // Tasks exist: the scanner opens only when one is already chosen, otherwise
                    // the picker opens. The scan result is handled by the REQUEST_CODE_SCAN
                    // branch.
                    if (taskListResponse.data.list.size() > 0) {
                        if (TextUtils.isEmpty(currentTaskId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "请先选择任务");
                            startActivityForResult(TaskListActivity.class, bundle, REQUEST_CODE_TASK);
                        } else {
                            Intent intent = new Intent(TypeActivity.this, CaptureActivity.class);
                            // Scanner settings: beep and vibrate on a hit, decode barcodes as well
                            // as QR codes, use the main color for the frame and scan line, and
                            // keep the scan area framed rather than full screen.
                            ZxingConfig config = new ZxingConfig();
                            config.setPlayBeep(true);
                            config.setShake(true);
                            config.setDecodeBarCode(true);
                            config.setReactColor(R.color.mainColor);
                            config.setScanLineColor(R.color.mainColor);
                            config.setFullScreenScan(false);
                            intent.putExtra("zxingConfig", config);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        }
                    } else {
                        // No tasks: the dialog offers to scan anyway. Declining opens the task
                        // picker only when no task is chosen, and in both cases the dialog is
                        // dismissed.
                        mScanDialog = ScanDialog.newInstance("您当前无待完成任务，是否唤起扫一扫功能");
                        mScanDialog.show(getSupportFragmentManager(), "mQualifiedDialog");
                        mScanDialog.setmListener(new ScanDialog.OnItemClickListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(TypeActivity.this, CaptureActivity.class);
                                ZxingConfig config = new ZxingConfig();
                                config.setPlayBeep(true);
                                config.setShake(true);
                                config.setDecodeBarCode(true);
                                config.setReactColor(R.color.mainColor);
                                config.setScanLineColor(R.color.mainColor);
                                config.setFullScreenScan(false);
                                intent.putExtra("zxingConfig", config);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                                mScanDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                if (TextUtils.isEmpty(currentTaskId)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "请先选择任务");
                                    startActivityForResult(TaskListActivity.class,bundle, REQUEST_CODE_TASK);
                                }
                                mScanDialog.dismiss();

                            }
                        });

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures go to NetUtil.onError with this activity, and the selection and screen
                // stay unchanged.
                NetUtil.onError(e, TypeActivity.this);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Subscribe
    public void onMessageEvent(Logout logout) {

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops Logout events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
