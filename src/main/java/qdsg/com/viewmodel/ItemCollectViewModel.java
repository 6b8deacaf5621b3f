/*
 * An AndroidViewModel that only passes the Application to its parent; it holds no state and makes
 * no requests.
 */
package qdsg.com.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

public class ItemCollectViewModel extends AndroidViewModel {

    public ItemCollectViewModel(@NonNull Application application) {
        super(application);
    }
}
