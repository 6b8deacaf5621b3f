/*
 * Requests a task's collected classes through RestProxy and publishes the reply to observers
 * through two LiveData fields. getCollectClass starts the request. onNext flattens the grade list
 * with reRangeList into mItems and then sets mFaceDesc. onError prints the error and lets NetUtil
 * toast it and, for some codes, open the login screen.
 */
package qdsg.com.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.rest.business.RestProxy;
import com.rest.response.CollectClassResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import qdsg.com.util.NetUtil;

public class CollectClassViewModel extends AndroidViewModel {
    /**
     * Mixed rows: type 0 rows carry only a grade's prefxName, type 1 rows are the class objects
     * from the response.
     */
    private final MutableLiveData<List<CollectClassResponse.Class>> mItems = new MutableLiveData<>();
    private final MutableLiveData<String> mFaceDesc = new MutableLiveData<>();

    public MutableLiveData<String> getmFaceDesc() {
        return mFaceDesc;
    }

    public MutableLiveData<List<CollectClassResponse.Class>> getmItems() {
        return mItems;
    }

    public CollectClassViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The studentName argument filters the classes by a student's name.
     */
    public void getCollectClass(String isFinish, String studentName, String taskId) {
        RestProxy.getInstance().getCollectClass(isFinish, studentName, taskId, new Observer<CollectClassResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CollectClassResponse collectClassResponse) {
                // setValue must be called on the main thread; the list is fully flattened before
                // either LiveData changes.
                mItems.setValue(reRangeList(collectClassResponse.data.pageInfo.list));
                mFaceDesc.setValue(collectClassResponse.data.faceDesc);

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
                NetUtil.onError(e, getApplication());
            }

            @Override
            public void onComplete() {

            }
        });
    }


    // Flattens the grades into one list: a header row (type 0) per grade, followed by its classes (type 1)
    private List<CollectClassResponse.Class> reRangeList(List<CollectClassResponse.Grade> list) {
        List<CollectClassResponse.Class> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Class is an inner class, so each header row needs an enclosing CollectClassResponse,
            // made fresh here.
            CollectClassResponse.Class tempClass = new CollectClassResponse().new Class();
            tempClass.prefxName = list.get(i).prefxName;
            tempClass.type = 0;
            newList.add(tempClass);
            for (int j = 0; j < list.get(i).classList.size(); j++) {
                // The response's own objects are tagged and added by reference, not copied; e.g.
                // grades A (two classes) and B (none) yield A-header, class, class, B-header.
                list.get(i).classList.get(j).type = 1;
                newList.add(list.get(i).classList.get(j));
            }
        }
        return newList;
    }
}
