package qdsg.com.interfac;

/***
 * Observer
 */
public interface TaskObserver {
     /**
     * 更新视图
     */
     void update();
}
