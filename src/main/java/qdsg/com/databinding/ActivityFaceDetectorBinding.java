/*
 * Binds the activity_face_detector layout, which holds a camera preview, a rectangles overlay and
 * several image views, to two binding variables. A student name is shown in tvName, and an
 * EventHandlers object has its handleBack called for clicks on the image view in slot 1. Setters
 * flag the changed variable in mDirtyFlags and request a rebind; executeBindings consumes the
 * flags and touches only the affected views. The camera, overlay and remaining image views are
 * exposed as fields for the activity to drive itself.
 */
package qdsg.com.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.fotoapparat.facedetector.view.RectanglesView;
import io.fotoapparat.view.CameraView;

import qdsg.com.R;
import qdsg.com.base.BaseAppCompatActivity;

public class ActivityFaceDetectorBinding extends ViewDataBinding {

    /**
     * A single listener kept across passes; each pass that has handlers only points it at the
     * current handlers.
     */
    private ActivityFaceDetectorBinding.OnClickListenerImpl mHandlersHandleBackAndroidViewViewOnClickListener;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView bottom;
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final RectanglesView rectanglesView;
    @NonNull
    public final ImageView switchCamera;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final TextView tvName;
    @Nullable
    private String mStudentName;
    @Nullable
    private BaseAppCompatActivity.EventHandlers mHandlers;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Every bit stays set until the constructor's invalidateAll replaces it with bit 4.
     */
    private long mDirtyFlags = -1L;

    public ActivityFaceDetectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 to 2 are the root, the back image and tvName, matched through tags and
        // then untagged below; 3 to 7 come from the ids in sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bottom = (ImageView) bindings[5];
        this.cameraView = (CameraView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.rectanglesView = (RectanglesView) bindings[4];
        this.switchCamera = (ImageView) bindings[7];
        this.title = (RelativeLayout) bindings[6];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    static {
        sIncludes = null;

        // Indices 3 to 7 listed here must fit within the slot count of 8 passed to mapBindings in
        // the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_view, 3);
        sViewsWithIds.put(R.id.rectanglesView, 4);
        sViewsWithIds.put(R.id.bottom, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.switchCamera, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means rebind everything. It appears in both masks used by executeBindings, 6
            // for the listener and 5 for the name.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 7 is the student name and 5 the handlers, the same ids the setters pass to
        // notifyPropertyChanged; unknown ids return false.
        if (7 == variableId) {
            this.setStudentName((String) variable);
        } else if (5 == variableId) {
            this.setHandlers((BaseAppCompatActivity.EventHandlers) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setStudentName(@Nullable String StudentName) {
        this.mStudentName = StudentName;
        synchronized (this) {
            // Bit 1 marks the name as changed.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public String getStudentName() {
        return this.mStudentName;
    }

    public void setHandlers(@Nullable BaseAppCompatActivity.EventHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized (this) {
            // Bit 2 marks the handlers as changed.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Nullable
    public BaseAppCompatActivity.EventHandlers getHandlers() {
        return this.mHandlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step lets a setter that runs during this
            // pass queue another pass rather than lose its bit.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String studentName = this.mStudentName;
        BaseAppCompatActivity.EventHandlers handlers = this.mHandlers;
        View.OnClickListener handlersHandleBackAndroidViewViewOnClickListener = null;
        // Example: setStudentName alone leaves dirtyFlags at 1. Then 1 & 6 is 0, so the listener
        // is left alone, while 1 & 5 is 1, so tvName gets the new text. setHandlers alone gives 2,
        // which passes only the 6 mask.
        if ((dirtyFlags & 6L) != 0L && handlers != null) {
            ActivityFaceDetectorBinding.OnClickListenerImpl impl;
            if (this.mHandlersHandleBackAndroidViewViewOnClickListener == null) {
                impl = new ActivityFaceDetectorBinding.OnClickListenerImpl();
                this.mHandlersHandleBackAndroidViewViewOnClickListener = impl;
            } else {
                impl = this.mHandlersHandleBackAndroidViewViewOnClickListener;
            }

            handlersHandleBackAndroidViewViewOnClickListener = impl.setValue(handlers);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // A null handlers value reaches here as a null listener, so clicks on the image stop
            // being forwarded.
            this.mboundView1.setOnClickListener(handlersHandleBackAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.tvName, studentName);
        }

    }

    @NonNull
    public static ActivityFaceDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFaceDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_face_detector, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFaceDetectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFaceDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the view tree with no parent and then routes it through bind, so the tag check
        // also covers this path.
        return bind(inflater.inflate(R.layout.activity_face_detector, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFaceDetectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFaceDetectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag is the layout marker for activity_face_detector; a view from another layout
        // fails here before any child cast can go wrong.
        if (!"layout/activity_face_detector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityFaceDetectorBinding(bindingComponent, view);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private BaseAppCompatActivity.EventHandlers value;

        /**
         * Replaces the handlers and returns null when they are null, which the caller passes
         * straight to setOnClickListener.
         */
        public ActivityFaceDetectorBinding.OnClickListenerImpl setValue(BaseAppCompatActivity.EventHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Assumes value is set; this object only becomes a view's listener after setValue
            // returned it for non-null handlers.
            this.value.handleBack(arg0);
        }
    }
}
