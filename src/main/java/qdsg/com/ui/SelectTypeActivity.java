/*
 * Offers two paths for a task named by the taskId extra: one button opens CollectClassActivity,
 * the other opens the zxing CaptureActivity. A scan result comes back through onActivityResult to
 * scanQRCode. That method fetches the scanned URL with the saved token and, by the type field of
 * the reply's data object, opens FaceDetectorInfoActivity or ReceiveActivity.
 */
package qdsg.com.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.OnClick;

import com.rest.constant.Constant;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.IOException;

import jz.joyoung.robot.util.PreferencesHelper;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;

public class SelectTypeActivity extends BaseActivity {

    private String taskId;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        taskId = getIntent().getStringExtra("taskId");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_select_type;
    }

    @OnClick(R.id.btn_scan)
    void btn_scan() {
        Intent intent = new Intent(SelectTypeActivity.this, CaptureActivity.class);
        /*ZxingConfig是配置类  可以设置是否显示底部布局，闪光灯，相册，是否播放提示音  震动等动能
         * 也可以不传这个参数
         * */
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        config.setDecodeBarCode(true);
        config.setReactColor(R.color.mainColor); //扫描框2个点的颜色
        config.setScanLineColor(R.color.mainColor);//扫描线的颜色
        config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
        intent.putExtra("zxingConfig", config);
        // Request code 6 pairs this launch with the check in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_ADD_FACE);
    }
    @OnClick(R.id.btn_class)
    void btn_class() {
        Bundle b = new Bundle();
        // taskId is forwarded unchanged; it is null if the launching intent had no such extra.
        b.putString("taskId", taskId);
        startActivity(CollectClassActivity.class, b);
    }

    /**
     * Shared by btn_scan and onActivityResult; it must stay distinct from any other request code
     * this activity uses.
     */
    public static int REQUEST_CODE_ADD_FACE = 6;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a null data intent is ignored without a message.
        if (requestCode == REQUEST_CODE_ADD_FACE && resultCode == RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                // Any exception thrown here, including one from a malformed URL or a host that
                // differs from Constant.USER_HOST, becomes the bad-code toast; network and parse
                // errors are reported later from the callbacks instead.
                try {
                    scanQRCode(content, 1);
                } catch (Exception e) {
                    Toast.makeText(this, "二维码有误", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The only shown caller passes action 1; the face branch acts only when action is 1.
     */
    private void scanQRCode(String url, int action) {
        System.out.println(url);
        // The token goes only to the app's own server; a code for another host is refused.
        if (!HttpUrl.get(url).host().equals(HttpUrl.get(Constant.USER_HOST).host())) throw new IllegalArgumentException(url);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url).addHeader("Authorization", PreferencesHelper.getInstance().getString(this, "token"))
                .get()
                .build();
        // enqueue runs the request asynchronously, and OkHttp calls back on a worker thread, which
        // is why the toasts go through runOnUiThread.
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SelectTypeActivity.this, "网络不佳，请切换网络后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body as text; a body that is not JSON, or whose data is not an
                // object, ends in the JSONException branch.
                String s = response.body().string();
                System.out.println(s);
                try {
                    JSONObject obj = new JSONObject(s);
                    // data is read with optString and parsed again, so it works whether the server
                    // sent a nested object or a JSON string; a missing data gives an empty string
                    // and fails to parse.
                    JSONObject json = new JSONObject(obj.optString("data"));
                    // optInt yields 0 when type is missing, which matches neither branch, so
                    // nothing happens.
                    int type = json.optInt("type");

                    if (type == 10) { // 人脸
                        if (action == 1) {
                            String sid = json.optString("sid");
                            Intent intMain = new Intent(SelectTypeActivity.this.getApplicationContext(), FaceDetectorInfoActivity.class);
                            Bundle bd = new Bundle();
                            bd.putString("studentId", sid);

                            bd.putString("taskId", taskId);
                            bd.putInt("faceType", 0);
                            intMain.putExtras(bd);
                            startActivity(intMain);
                        }
                    } else if (type == 1) {
                        // This local taskId shadows the field, so ReceiveActivity gets the task id
                        // from the scanned reply, not the one this screen was opened with.
                        String taskId = json.optString("taskId");
                        String userId = json.optString("userId");
                        String username = json.optString("username");
                        Intent intMain = new Intent(SelectTypeActivity.this.getApplicationContext(), ReceiveActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("taskId", taskId);
                        bd.putString("userId", userId);
                        bd.putString("username", username);
                        intMain.putExtras(bd);
                        startActivity(intMain);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SelectTypeActivity.this, "二维码有误", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }
}
