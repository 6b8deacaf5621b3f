/*
 * Maps a layout resource id to its binding. getDataBinder compares layoutId against the seven
 * bound layouts in turn and calls the matching binding class's static bind with the inflated root
 * and the component.
 */
package android.databinding;

import android.view.View;

import qdsg.com.R;
import qdsg.com.databinding.ActivityCollectClassListBinding;
import qdsg.com.databinding.ActivityDeviceListBinding;
import qdsg.com.databinding.ActivityFaceDetectorBinding;
import qdsg.com.databinding.FragmentCollectClassListBinding;
import qdsg.com.databinding.ItemCollectClassBinding;
import qdsg.com.databinding.ItemDeviceBinding;
import qdsg.com.databinding.ItemLetterBinding;

/**
 * The layout-to-binding table the data binding compiler generates: each bound layout's binding
 * class (whose bind checks the root's "layout/<name>_0" tag); null for any other layout.
 */
class DataBinderMapperImpl {

    /**
     * root must already be the view inflated from layoutId, because only the id chooses the
     * binding class; component is handed to bind unchanged.
     */
    static ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.activity_collect_class_list) {
            return ActivityCollectClassListBinding.bind(root, component);
        } else if (layoutId == R.layout.activity_device_list) {
            return ActivityDeviceListBinding.bind(root, component);
        } else if (layoutId == R.layout.activity_face_detector) {
            return ActivityFaceDetectorBinding.bind(root, component);
        } else if (layoutId == R.layout.fragment_collect_class_list) {
            return FragmentCollectClassListBinding.bind(root, component);
        } else if (layoutId == R.layout.item_collect_class) {
            return ItemCollectClassBinding.bind(root, component);
        } else if (layoutId == R.layout.item_device) {
            return ItemDeviceBinding.bind(root, component);
        } else if (layoutId == R.layout.item_letter) {
            return ItemLetterBinding.bind(root, component);
        }
        // An id not listed above, including 0, gets null rather than an exception.
        return null;
    }
}
