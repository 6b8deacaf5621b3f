/*
 * Fetches a QR code image for the intent's "taskId" and shows it in img_qr; the refresh button
 * repeats the same request.
 */
package qdsg.com.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rest.business.RestProxy;
import com.rest.response.QRCodeResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;

public class InviteQRCodeActivity extends BaseActivity {
    @BindView(R.id.img_qr) ImageView img_qr;
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        getQRCode();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_invite_qr_code;
    }

    private void getQRCode(){
        RestProxy.getInstance().getQRCode(getIntent().getStringExtra("taskId"), new Observer<QRCodeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QRCodeResponse qrCodeResponse) {

                // data must contain a comma. The second comma-separated part is decoded as Base64
                // into image bytes; with no comma, index 1 does not exist and the call throws.
                byte[] decodedBytes = Base64.decode(qrCodeResponse.data.split(",")[1], Base64.DEFAULT);
                // BitmapFactory returns null for bytes it cannot decode, and setImageBitmap(null)
                // then clears the image.
                Bitmap qrBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                img_qr.setImageBitmap(qrBitmap);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.refresh)
    void refresh(){
        // Re-requests with the same taskId; each reply replaces the shown bitmap.
        getQRCode();
    }

}
