/*
 * Shows one class's students as an alphabetically grouped list with a side index of initials, and
 * opens a student's detail screen when a row or icon is tapped. A pull-to-refresh, and each
 * onResume, fetch the list by type, class and task id. The response gets a one-letter initial per
 * student from its first character's pinyin reading, is sorted, and is flattened by listWithLetter
 * into header and student rows. MyAdapter draws those rows and MyLetterAdapter draws the header
 * rows alone, sharing the same header objects. Tapping an initial scrolls the main list through
 * smoothMoveToPosition, which may finish in a second step when scrolling stops.
 */
package qdsg.com.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.wj.android.colorcardview.CardView;

import com.rest.business.RestProxy;
import com.rest.response.Student;
import com.rest.response.StudentResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.greenrobot.eventbus.EventBus;

import qdsg.com.R;
import qdsg.com.base.BaseFragment;
import qdsg.com.eventbus.StartVision;
import qdsg.com.ui.StudentDetailActivity;
import qdsg.com.util.NetUtil;

public class StudentListFragment extends BaseFragment {

  @BindView(R.id.recyclerView_student_list) RecyclerView recyclerView_student_list;
  @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;
  @BindView(R.id.recyclerView_letter) RecyclerView recyclerView_letter;
  @BindView(R.id.className) TextView className;
  @BindView(R.id.status) TextView tv_status;
  /**
   * Status code read from the arguments (-1 if absent) and sent, as a string, as the list query's
   * status on every fetch.
   */
  private int type;
  private String classId, taskId;
  MyAdapter myAdapter;
  MyLetterAdapter myLetterAdapter;

  /**
   * Students from the latest response, sorted by initial and then by name; listWithLetter is
   * rebuilt from it.
   */
  List<Student> list = new ArrayList<>();
  /**
   * Rows for the main list: a header Student (type 1, only letter set) before each run of students
   * with the same initial.
   */
  List<Student> listWithLetter = new ArrayList<>();
  /**
   * The header rows of listWithLetter alone, as the same objects, so the side index and the main
   * list agree on letters.
   */
  List<Student> listLetter = new ArrayList<>();

  @Override protected int getLayoutResource() {
    return R.layout.fragment_student_list;
  }

  @Override protected void initView() {

    myAdapter = new MyAdapter();
    recyclerView_student_list.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView_student_list.setAdapter(myAdapter);
    // A far jump is done in two steps; when the first scroll stops, this listener runs the second,
    // which aligns the target row to the top.
    recyclerView_student_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
          mShouldScroll = false;
          smoothMoveToPosition(recyclerView, mToPosition);
        }
      }
    });

    myLetterAdapter = new MyLetterAdapter();
    recyclerView_letter.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView_letter.setAdapter(myLetterAdapter);

    refreshLayout.setRefreshFooter(
        new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
    refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
    // Only pull-to-refresh is used; load-more is turned off and its listener below does nothing.
    refreshLayout.setEnableLoadMore(false);

    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {

        getStudentList(type);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {

      }
    });
  }

  @Override protected void initData() {
    classId = getArguments().getString("classId");
    type = getArguments().getInt("type", -1);
    taskId = getArguments().getString("taskId");
    // Triggers the refresh header, whose listener fetches the list with the type just read.
    refreshLayout.autoRefresh();
  }

  @Override public void onResume() {
    super.onResume();
    // Fetches again each time the fragment returns to the foreground, so changes made on the
    // detail screen show on return.
    getStudentList(type);
  }

  /**
   * Keys put here must match those read back in initData.
   */
  public static StudentListFragment newInstance(int type, String classId, String taskId) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    args.putString("classId", classId);
    args.putString("taskId", taskId);
    StudentListFragment fragment = new StudentListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The status travels to the server as text, e.g. 2 becomes "2"; the fourth argument is always
   * empty here.
   */
  private void getStudentList(final int status) {
    RestProxy.getInstance()
        .getStudentList(taskId, classId, status + "", "", new Observer<StudentResponse>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(StudentResponse studentResponse) {
            className.setText(studentResponse.data.className);
            tv_status.setText(studentResponse.data.statisticsStr);
            // Each student gets a lowercase initial: a first character read as "zhang" gives "z";
            // an empty name, or any exception while reading, gives "z", so such students sort
            // among the z group.
            for (Student s : studentResponse.data.classStudentList.list) {
              try {
                // Trimming first keeps a leading space from becoming the initial.
                s.studentName = s.studentName.trim();
                if (s.studentName.length() > 0) {
                  s.letter = PinyinHelper.toHanyuPinyinStringArray(s.studentName.charAt(0))[0];
                  s.letter = s.letter.substring(0, 1);
                } else {
                  s.letter = "z";
                }
              } catch (Exception e) {
                s.letter = "z";
              }
            }
            list.clear();
            // The response's own list object becomes the working list and is sorted in place.
            list = studentResponse.data.classStudentList.list;
            // Sorting by letter, then collated name, keeps students with the same initial adjacent,
            // which listWithLetter relies on to emit one header per initial.
            Collections.sort(list, new CollectionChineseSort());
            listWithLetter();
            // Ends the refresh animation on success, as onError does on failure.
            refreshLayout.finishRefresh();
          }

          @Override public void onError(Throwable e) {
            e.printStackTrace();
            refreshLayout.finishRefresh();
            NetUtil.onError(e, activity);
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * Walks the sorted list once: the first student, and each student whose initial differs from the
   * previous row's, is preceded by a new header. Letters [a, a, b] give rows [H(a), a1, a2, H(b),
   * b1] and index [H(a), H(b)]. An empty list gives no rows.
   */
  private void listWithLetter() {
    listWithLetter.clear();
    listLetter.clear();
    for (int i = 0; i < list.size(); i++) {
      if (i == 0) {
        Student s = new Student();
        s.letter = list.get(0).letter;
        s.type = 1;
        listWithLetter.add(s);
        listWithLetter.add(list.get(0));
        listLetter.add(s);
      } else {
        // Comparing with the last row works because a header carries the same letter as the
        // students after it.
        if (listWithLetter.get(listWithLetter.size() - 1).letter.equals(list.get(i).letter)) {
          listWithLetter.add(list.get(i));
        } else {
          Student s = new Student();
          s.letter = list.get(i).letter;
          s.type = 1;
          listWithLetter.add(s);
          listWithLetter.add(list.get(i));
          listLetter.add(s);
        }
      }
    }
    // Both adapters read the lists rebuilt above, so both are told to redraw.
    myAdapter.notifyDataSetChanged();
    myLetterAdapter.notifyDataSetChanged();
  }

  /**
   * Pending second step of a jump: when set, the scroll listener scrolls to mToPosition once
   * scrolling stops.
   */
  private boolean mShouldScroll;
  private int mToPosition;

  /**
   * Picks a move by where the target sits against the visible rows. With visible rows 10 to 20,
   * target 15 scrolls by the top of child 5, putting row 15 at the top; target 5 scrolls until row
   * 5 appears; target 30 scrolls until row 30 appears at the bottom, then, on idle, calls this
   * again to lift it to the top.
   */
  private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
    int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
    int lastItem = mRecyclerView.getChildLayoutPosition(
        mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
    if (position < firstItem) {
      mRecyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItem) {
      int movePosition = position - firstItem;
      // Guards the child lookup so it stays within the children now laid out.
      if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
        int top = mRecyclerView.getChildAt(movePosition).getTop();
        mRecyclerView.smoothScrollBy(0, top);
      }
    } else {
      mRecyclerView.smoothScrollToPosition(position);
      mToPosition = position;
      mShouldScroll = true;
    }
  }

  class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // View type 1 is a header row and 0 a student row, as getItemViewType returns.
      if (viewType == 1) {
        return new LetterHolder(
            getLayoutInflater().inflate(R.layout.item_letter, parent, false));
      } else if (viewType == 0) {
        return new StudentHolder(
            getLayoutInflater().inflate(R.layout.item_student, parent, false));
      }
      return null;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      if (holder instanceof LetterHolder) {
        ((LetterHolder) holder).tv_name.setText(listWithLetter.get(position).letter);
      }
      if (holder instanceof StudentHolder) {
        // A student row is never at position 0, since the rows always start with a header, so
        // position - 1 is valid here. The neighbours set the card shape: header before and header
        // or end after gives a fully rounded card with no divider; header before and student after
        // gives a rounded top; student before and header or end after gives a rounded bottom;
        // otherwise a plain white middle with a divider.
        if (listWithLetter.get(position - 1).type == 1) {
          if (listWithLetter.size() <= position + 1) {
            ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white);
            ((StudentHolder) holder).line.setVisibility(View.GONE);
          } else {
            if (listWithLetter.get(position + 1).type == 1) {
              ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white);
              ((StudentHolder) holder).line.setVisibility(View.GONE);
            } else {
              ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white_top);
              ((StudentHolder) holder).line.setVisibility(View.VISIBLE);
            }
          }
        } else {
          if (listWithLetter.size() <= position + 1) {
            ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white_bottom);
            ((StudentHolder) holder).line.setVisibility(View.GONE);
          } else {
            if (listWithLetter.get(position + 1).type == 1) {
              ((StudentHolder) holder).container.setBackgroundResource(R.drawable.round_white_bottom);
              ((StudentHolder) holder).line.setVisibility(View.GONE);
            } else {
              ((StudentHolder) holder).container.setBackgroundColor(
                  getResources().getColor(R.color.white));
              ((StudentHolder) holder).line.setVisibility(View.VISIBLE);
            }
          }
        }
        ((StudentHolder) holder).tv_name.setText(listWithLetter.get(position).studentName);
        // isCheck sets the two ticks: 0 neither, 1 vision only, 2 diopter only, 3 both; other
        // values leave the holder's previous images.
        if (listWithLetter.get(position).isCheck == 0) {
          ((StudentHolder) holder).img_vision.setImageResource(R.mipmap.unselected);
          ((StudentHolder) holder).img_diopter.setImageResource(R.mipmap.unselected);
        } else if (listWithLetter.get(position).isCheck == 1) {
          ((StudentHolder) holder).img_vision.setImageResource(R.mipmap.selected);
          ((StudentHolder) holder).img_diopter.setImageResource(R.mipmap.unselected);
        } else if (listWithLetter.get(position).isCheck == 2) {
          ((StudentHolder) holder).img_vision.setImageResource(R.mipmap.unselected);
          ((StudentHolder) holder).img_diopter.setImageResource(R.mipmap.selected);
        } else if (listWithLetter.get(position).isCheck == 3) {
          ((StudentHolder) holder).img_vision.setImageResource(R.mipmap.selected);
          ((StudentHolder) holder).img_diopter.setImageResource(R.mipmap.selected);
        }
        ((StudentHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
          // A row tap opens the detail screen without a tab argument and posts the same sticky
          // StartVision(0) as the vision icon.
          @Override public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("studentId", listWithLetter.get(position).studentId);
            bundle.putString("taskId", taskId);
            EventBus.getDefault().postSticky(new StartVision(0));
            startActivity(StudentDetailActivity.class, bundle);
          }
        });
        ((StudentHolder) holder).img_vision.setOnClickListener(new View.OnClickListener() {
          // The vision icon opens the detail screen on tab 0 and posts a sticky StartVision(0) for
          // it to pick up.
          @Override public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("studentId", listWithLetter.get(position).studentId);
            bundle.putString("taskId", taskId);
            bundle.putInt("tab", 0);
            EventBus.getDefault().postSticky(new StartVision(0));
            startActivity(StudentDetailActivity.class, bundle);
          }
        });
        ((StudentHolder) holder).img_diopter.setOnClickListener(new View.OnClickListener() {
          // The diopter icon opens tab 1 and posts StartVision(1).
          @Override public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("studentId", listWithLetter.get(position).studentId);
            bundle.putString("taskId", taskId);
            bundle.putInt("tab", 1);
            EventBus.getDefault().postSticky(new StartVision(1));
            startActivity(StudentDetailActivity.class, bundle);
          }
        });
        // The warning icon is shown when dataLegal is true; INVISIBLE keeps its space so the row
        // layout does not shift.
        if (listWithLetter.get(position).dataLegal) {
          ((StudentHolder) holder).img.setVisibility(View.VISIBLE);
        } else {
          ((StudentHolder) holder).img.setVisibility(View.INVISIBLE);
        }
        ((StudentHolder) holder).img.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Tapping the icon shows a short message about the student's data.
            Toast.makeText(activity, "屈光与视力不匹配，建议重新检查", Toast.LENGTH_SHORT).show();
          }
        });
      }
    }

    @Override public int getItemCount() {
      return listWithLetter.size();
    }

    /**
     * Only header rows carry type 1; every student row falls to 0.
     */
    @Override public int getItemViewType(int position) {
      if (listWithLetter.get(position).type == 1) {
        return 1;
      } else {
        return 0;
      }
    }

    class LetterHolder extends RecyclerView.ViewHolder {

      TextView tv_name;

      public LetterHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
      }
    }

    class StudentHolder extends RecyclerView.ViewHolder {

      ImageView img, img_vision, img_diopter, img_diagnose;
      TextView tv_name;
      CardView container;
      View line;

      public StudentHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
        img = itemView.findViewById(R.id.img);
        img_vision = itemView.findViewById(R.id.img_vision);
        img_diopter = itemView.findViewById(R.id.img_diopter);
        container = itemView.findViewById(R.id.container);
        line = itemView.findViewById(R.id.line);
      }
    }
  }

  /**
   * Draws the side index from listLetter; the chosen letter is marked by its rightLetterChoose
   * flag.
   */
  class MyLetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MyLetterAdapter.LetterHolder(
          getLayoutInflater().inflate(R.layout.item_right_letter, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
      ((LetterHolder) holder).tv_name.setText(listLetter.get(position).letter);
      // A chosen letter is white on a blue circle; others are dark on a transparent background.
      if (listLetter.get(position).rightLetterChoose == 1) {
        ((LetterHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.white));
        ((LetterHolder) holder).tv_name.setBackgroundResource(R.drawable.circle_blue);
      } else {
        ((LetterHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.commonBlack));
        ((LetterHolder) holder).tv_name.setBackgroundColor(Color.parseColor("#00000000"));
      }
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Finds the header row for the tapped letter and scrolls the main list to it; letters
          // are unique among headers after sorting.
          for (int i = 0; i < listWithLetter.size(); i++) {
            if(listWithLetter.get(i).type == 1 && listWithLetter.get(i).letter.equals(listLetter.get(position).letter)) {
              smoothMoveToPosition(recyclerView_student_list,i);
            }
          }
          // Clears every flag before marking the tapped one, so a single letter is highlighted.
          for (Student s : listLetter) {
            s.rightLetterChoose = 0;
          }
          listLetter.get(position).rightLetterChoose = 1;
          notifyDataSetChanged();
        }
      });
    }

    @Override public int getItemCount() {
      return listLetter.size();
    }

    class LetterHolder extends RecyclerView.ViewHolder {
      TextView tv_name;

      public LetterHolder(View itemView) {
        super(itemView);
        tv_name = itemView.findViewById(R.id.tv_name);
      }
    }
  }

  /**
   * Orders students by initial, then by name with a collator for the China locale, which is the
   * order listWithLetter needs.
   */
  class CollectionChineseSort implements Comparator<Student> {
    Collator collator = Collator.getInstance(Locale.CHINA);

    /**
     * Compares letters first, then names (a missing one as ""); normalises the result to -1, 0
     * or 1.
     */
    @Override public int compare(Student stu1, Student stu2) {
      // Initials are compared by plain string order, so "a" sorts before "b".
      int compare_value = stu1.letter.compareTo(stu2.letter);
      if (compare_value == 0) compare_value = collator.compare(stu1.studentName == null ? "" : stu1.studentName, stu2.studentName == null ? "" : stu2.studentName);
      if (compare_value > 0) {
        return 1;
      } else if (compare_value < 0) {
        return -1;
      } else {
        return 0;
      }
    }
  }
}
