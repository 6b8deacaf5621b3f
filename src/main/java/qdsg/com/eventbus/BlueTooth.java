/*
 * Value holder for keratometry-style readings of both eyes, plus record metadata, all as strings,
 * along with an output string and an int type. Each constructor fills a different subset: one sets
 * only output and type, and the other sets the r1/r2 reading fields of both eyes. Every other
 * field stays null until it is assigned through its public field.
 */
package qdsg.com.eventbus;

/*
  *蓝牙数据收发
 */
public class BlueTooth {

    //右眼 数据
    public String right_c_avg;
    public String right_r2_ax;
    public String right_r2_mm;
    public String right_r2_d;
    public String right_r1_ax;
    public String right_r1_mm;
    public String right_r1_d;
    public String right_avg_d;
    public String right_avg_mm;
    public String right_s_avg;
    public String right_kc;
    public String right_a_avg;

    //左眼 数据
    public String left_c_avg;
    public String left_r2_ax;
    public String left_r2_mm;
    public String left_r2_d;
    public String left_r1_ax;
    public String left_r1_mm;
    public String left_r1_d;
    public String left_avg_d;
    public String left_avg_mm;
    public String left_s_avg;
    public String left_a_avg;
    public String left_kc;


    public String Id;
    public String detection_time;      //检测时间
    public String detection_day;       //检测日期
    public String ep_model;
    public String brand;               //品牌
    public String pd;


    public String output;
    public int type;

    /**
     * Sets only output and type; every reading and metadata field stays null.
     */
    public BlueTooth(String output, int type) {
        this.output = output;
        this.type = type;
    }

    /**
     * Parameters run left eye, then right eye: r1 ax, d, mm, then r2 d, mm. left_r2_ax and
     * right_r2_ax are not parameters and stay null, and type stays 0.
     */
    public BlueTooth(String left_r1_ax, String left_r1_d, String left_r1_mm, String left_r2_d, String left_r2_mm, String right_r1_ax, String right_r1_d, String right_r1_mm, String right_r2_d, String right_r2_mm) {
        this.left_r1_ax = left_r1_ax;
        this.left_r1_d = left_r1_d;
        this.left_r1_mm = left_r1_mm;
        this.left_r2_d = left_r2_d;
        this.left_r2_mm = left_r2_mm;
        this.right_r1_ax = right_r1_ax;
        this.right_r1_d = right_r1_d;
        this.right_r1_mm = right_r1_mm;
        this.right_r2_d = right_r2_d;
        this.right_r2_mm = right_r2_mm;
    }
}
