/*
 * Runs a camera preview with face detection. Once the detector reports exactly two faces, it takes
 * one photo, rotates it and uploads it through RestProxy. Front and back Fotoapparat instances
 * share the same camera view and detection callback; FotoapparatSwitcher starts on the back one,
 * and the switch button toggles between them. The intent's faceType picks the upload: 0 updates
 * and 2 re-collects the face of studentId, while 1 sends the photo with taskId and then opens
 * StudentDetailActivity for the student the server returns. flag allows one capture at a time, and
 * waitFlag with firstTime hold processing back until two detection callbacks arrive within two
 * seconds of each other.
 */
package qdsg.com.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.rest.business.RestProxy;
import com.rest.response.FaceResponse;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatSwitcher;
import io.fotoapparat.facedetector.Rectangle;
import io.fotoapparat.facedetector.processor.FaceDetectorProcessor;
import io.fotoapparat.log.Loggers;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.selector.LensPositionSelectors;
import io.fotoapparat.photo.BitmapPhoto;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.result.PhotoResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import qdsg.com.R;
import qdsg.com.base.BaseAppCompatActivity;
import qdsg.com.databinding.ActivityFaceDetectorBinding;
import qdsg.com.util.BitmapUtil;
import qdsg.com.util.NetUtil;

public class FaceDetectorActivity extends BaseAppCompatActivity {

    private ActivityFaceDetectorBinding binding;

    private FotoapparatSwitcher fotoapparatSwitcher;
    private Fotoapparat frontFotoapparat;
    private Fotoapparat backFotoapparat;
    /**
     * True while a photo may be taken. It is cleared on takePicture and again when an upload
     * starts, and set back to true only when updateFace or resetFace fails.
     */
    private boolean flag = true;

    /**
     * Stays true until the first detection callback that arrives within 2000 ms of the previous
     * held-back one. After that it stays false, and every callback is processed.
     */
    private boolean waitFlag = true;


    private String studentId;
    private String studentName;
    private String taskId;
    /**
     * Time in milliseconds of the last held-back detection callback; 0 before the first one.
     */
    private long firstTime = 0;
    /**
     * Stays -1 when the extra is missing. Then no upload branch matches, and since flag is already
     * false, no further photo is taken.
     */
    private int faceType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_face_detector);
        // Both instances draw into binding.cameraView, so they must be created after
        // setContentView has assigned binding.
        frontFotoapparat = createFotoapparat(LensPosition.FRONT);
        backFotoapparat = createFotoapparat(LensPosition.BACK);
        // The back camera is active first; onStart starts whichever camera the switcher currently
        // holds.
        fotoapparatSwitcher = FotoapparatSwitcher.withDefault(backFotoapparat);
        studentId = getIntent().getStringExtra("studentId");
        faceType = getIntent().getIntExtra("faceType", -1);
        taskId = getIntent().getStringExtra("taskId");
        studentName = getIntent().getStringExtra("studentName");
        binding.setStudentName(studentName);
        binding.setHandlers(new EventHandlers());
        binding.switchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                switchCamera();
            }
        });
    }

    private void switchCamera() {
        // Any camera other than the front one, that is the back one, switches to front, so each
        // press toggles.
        if (fotoapparatSwitcher.getCurrentFotoapparat() == frontFotoapparat) {
            fotoapparatSwitcher.switchTo(backFotoapparat);
        } else {
            fotoapparatSwitcher.switchTo(frontFotoapparat);
        }
    }

    /**
     * Builds a camera for the given lens. Its face-detector frame processor calls onFacesDetected
     * with the face rectangles found in each analysed frame, and it logs to both logcat and a
     * file.
     */
    private Fotoapparat createFotoapparat(LensPosition position) {
        return Fotoapparat
                .with(this)
                .into(binding.cameraView)
                .lensPosition(LensPositionSelectors.lensPosition(position))
                .frameProcessor(FaceDetectorProcessor.with(this)
                        .listener(new FaceDetectorProcessor.OnFacesDetectedListener() {
                            @Override
                            public void onFacesDetected(final java.util.List<Rectangle> faces) {

                                Log.d("&&&", "Detected faces: " + faces.size());
                                long secondTime = System.currentTimeMillis();
                                // Worked example: on the first callback firstTime is 0, so the gap
                                // is huge and waitFlag is true; the else branch only records the
                                // time. A callback 500 ms later gives a gap of 500, which is not
                                // over 2000, so processing starts and waitFlag becomes false for
                                // good. If that next callback came 3000 ms later instead, it would
                                // be held back too and its time recorded.
                                if (!(secondTime - firstTime > 2000 && waitFlag)) {
                                    waitFlag = false;
                                    if (fotoapparatSwitcher.getCurrentFotoapparat() == backFotoapparat) {
                                        // A picture is taken only when exactly two face rectangles
                                        // are reported and flag is still true.
                                        if (faces.size() == 2) {
                                            if (flag) {
                                                final PhotoResult photoResult = backFotoapparat.takePicture();
                                                // Cleared at once, because frames keep arriving
                                                // while the photo converts to a bitmap, and they
                                                // must not trigger more pictures.
                                                flag = false;
                                                // toBitmap() without parameters returns the photo with the original size
                                                photoResult
                                                        .toBitmap()
                                                        //bitmapPhoto 有自己的位置角度，
                                                        .whenDone(new PendingResult.Callback<BitmapPhoto>() {
                                                            @Override
                                                            public void onResult(BitmapPhoto bitmapPhoto) {
                                                                // Back-camera photos are turned by 90 before saving;
                                                                // the front-camera branch below uses -90.
                                                                Bitmap newBp = BitmapUtil.rotateBitmap(bitmapPhoto.bitmap, 90);//转向
                                                                if (faceType == 0) {//更新人脸
                                                                    // Update and re-collect save the file as studentId +
                                                                    // ".jpg", while detection uses the fixed name
                                                                    // "temp.jpg".
                                                                    updateFace(studentId, BitmapUtil.saveBitmapFile(newBp, studentId + ".jpg"));
                                                                } else if (faceType == 1) {
                                                                    detectFace(taskId, BitmapUtil.saveBitmapFile(newBp, "temp.jpg"));
                                                                } else if (faceType == 2) {//重采
                                                                    resetFace(studentId, BitmapUtil.saveBitmapFile(newBp, studentId + ".jpg"));
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }

                                    //前置摄像头
                                    if (fotoapparatSwitcher.getCurrentFotoapparat() == frontFotoapparat) {
                                        // Same rules as the back-camera block; which block runs
                                        // depends only on the camera the switcher holds at that
                                        // moment.
                                        if (faces.size() == 2) {
                                            if (flag) {
                                                final PhotoResult photoResult = frontFotoapparat.takePicture();
                                                flag = false;
                                                photoResult
                                                        .toBitmap()
                                                        //bitmapPhoto 有自己的位置角度，
                                                        .whenDone(new PendingResult.Callback<BitmapPhoto>() {
                                                            @Override
                                                            public void onResult(BitmapPhoto bitmapPhoto) {
                                                                // Front-camera photos are turned by -90, the
                                                                // opposite direction from the back camera.
                                                                Bitmap newBp = BitmapUtil.rotateBitmap(bitmapPhoto.bitmap, -90);//转向
                                                                if (faceType == 0) {//更新人脸
                                                                    updateFace(studentId, BitmapUtil.saveBitmapFile(newBp, studentId + ".jpg"));
                                                                } else if (faceType == 1) {
                                                                    detectFace(taskId, BitmapUtil.saveBitmapFile(newBp, "temp.jpg"));
                                                                } else if (faceType == 2) {
                                                                    resetFace(studentId, BitmapUtil.saveBitmapFile(newBp, studentId + ".jpg"));
                                                                }
                                                            }
                                                        });
                                            }
                                        }
                                    }
                                    //draw rectangles over the preview
                                    binding.rectanglesView.setRectangles(faces);
                                } else {
                                    // For a held-back callback, the next gap is measured from this
                                    // time; the difference printed next is therefore always 0.
                                    firstTime = secondTime;
                                    System.out.println(secondTime - firstTime);
                                }
                            }
                        })
                        .build())
                .logger(Loggers.loggers(
                        Loggers.logcat(),
                        Loggers.fileLogger(this)
                ))
                .build();
    }

    /**
     * Uploads the face file for studentId. Success closes the screen with a toast; failure reports
     * the error and sets flag so the next two-face frame can take a new picture.
     */
    private void updateFace(String studentId, File file) {
        RestProxy.getInstance().updateFace(studentId, file, new Observer<FaceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

                // Keeps capture blocked for as long as the upload runs.
                flag = false;
                Toast.makeText(FaceDetectorActivity.this, "\u6b63\u5728\u4e0a\u4f20", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(FaceResponse faceResponse) {
                finish();
                Toast.makeText(FaceDetectorActivity.this, "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetUtil.onError(e, FaceDetectorActivity.this);
                // Re-enables capture so detection can retry automatically.
                flag = true;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Works like updateFace but calls the resetFace endpoint. It is used for faceType 2, which the
     * re-capture button in FaceCheckActivity sends.
     */
    private void resetFace(String studentId, File file) {
        RestProxy.getInstance().resetFace(studentId, file, new Observer<FaceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                flag = false;
                Toast.makeText(FaceDetectorActivity.this, "\u6b63\u5728\u4e0a\u4f20", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(FaceResponse faceResponse) {
                finish();
                Toast.makeText(FaceDetectorActivity.this, "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetUtil.onError(e, FaceDetectorActivity.this);
                flag = true;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the photo with taskId. On success it opens StudentDetailActivity for the student id
     * the server returns and closes this screen.
     */
    private void detectFace(String taskId, File file) {
        RestProxy.getInstance().detectFace(taskId, file, new Observer<FaceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                flag = false;
                Toast.makeText(FaceDetectorActivity.this, "\u6b63\u5728\u4e0a\u4f20", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(FaceResponse faceResponse) {
                // 传递Bundle数据
                Toast.makeText(FaceDetectorActivity.this, "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
                // The student id comes from the server's reply, not from the intent; taskId is
                // passed through from this activity's intent.
                Intent intMain = new Intent(getApplicationContext(), StudentDetailActivity.class);
                Bundle bd = new Bundle();
                bd.putString("studentId", faceResponse.data.studentId);
                bd.putString("taskId", taskId);
                intMain.putExtras(bd);
                startActivity(intMain);
                finish();
            }


            @Override
            public void onError(Throwable e) {
                // On failure the screen closes, and flag stays false, so no retry happens here.
                NetUtil.onError(e, FaceDetectorActivity.this);
                finish();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts only the camera the switcher currently holds; switchTo changes which one that is.
        fotoapparatSwitcher.start();
    }

    @Override
    protected void onStop() {
        // Stops the active camera while the screen is not seen; onStart starts it again.
        fotoapparatSwitcher.stop();
        super.onStop();
    }
}
