/*
 * Holds one package-private int flag for a page-reset notice.
 */
package qdsg.com.eventbus;

/***
 *通知页面数据重置
 */
public class Clear {
    int clear;

    public Clear(int clear) {
        this.clear = clear;
    }
}
