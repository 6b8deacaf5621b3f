/*
 * Collects a new student's details for one class, checks them with the server, then saves them.
 * Which inputs are visible depends on the China / non-China radio choice, the no-ID-card option
 * and two static BaseApplication flags. Pressing confirm runs valid(). It takes birth date and sex
 * from an 18-character ID number or from the manual birth and sex inputs, then calls validStudent.
 * Only when the reply's canChange is 1 does upload() rebuild the same values and call saveStudent,
 * and a successful save closes the activity. The ids read in initData are sent with both calls.
 */
package qdsg.com.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.rest.business.RestProxy;
import com.rest.response.BaseResponse;
import com.rest.response.ValidResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import qdsg.com.R;
import qdsg.com.base.BaseActivity;
import qdsg.com.base.BaseApplication;
import qdsg.com.ui.dialog.AddStudentDialog;
import qdsg.com.util.MatchUtil;
import qdsg.com.util.NetUtil;

public class AddStudentActivity extends BaseActivity
{
	@BindView(R.id.name)EditText name;
	@BindView(R.id.passport)EditText passport;
	@BindView(R.id.hometown)EditText hometown;
	@BindView(R.id.idcard)EditText idcard;
	@BindView(R.id.birth)TextView birth;
	@BindView(R.id.nation)EditText nation;
	@BindView(R.id.tv_class_name)TextView tv_class_name;
	@BindView(R.id.man)TextView man;
	@BindView(R.id.woman)TextView woman;
	@BindView(R.id.passport_container)LinearLayout passport_container;
	@BindView(R.id.btn_confirm)TextView btn_confirm;
	@BindView(R.id.checkbox_no_id_card)RadioButton checkbox_no_id_card;
	@BindView(R.id.no_id_card_container)LinearLayout no_id_card_container;
	@BindView(R.id.unChina)RadioButton unChina;
	@BindView(R.id.china)RadioButton china;
	@BindView(R.id.id_parent)LinearLayout id_parent;
	@BindView(R.id.passport_parent)LinearLayout passport_parent;

	/**
	 * Sex chosen with the man/woman buttons; it starts as "男" to match the default selection and
	 * is sent only when the sex cannot come from an ID card (not China, or no ID card).
	 */
	String sex = "男";
	/**
	 * orgId, taskId, classId and classYear come from intent extras in initData and are passed to
	 * the server calls unchanged; orgId and classId are joined with "" there, so a missing extra
	 * is sent as the text "null".
	 */
	String orgId;
	String taskId;
	String classId;
	String classYear;
	/**
	 * The "prefix" int extra, or -1 when the intent lacks it; it is sent as text, and only with
	 * validStudent.
	 */
	int prefix;


	@Override protected void initViews()
	{
		// Pressing the keyboard action key on the ID field runs the ID check; returning false
		// leaves the action unconsumed, so the keyboard's default handling still happens.
		idcard.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				MatchUtil.checkIDCard(idcard.getText().toString().trim(),AddStudentActivity.this);
				return false;
			}
		});



		idcard.addTextChangedListener(new TextWatcher()
		{
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			// The check runs only when the trimmed text is exactly 18 characters; any other length
			// is left for the confirm step.
			@Override public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (idcard.getText().toString().trim().length()==18){
					MatchUtil.checkIDCard(idcard.getText().toString().trim(),AddStudentActivity.this);
				}
			}

			@Override public void afterTextChanged(Editable s)
			{

			}
		});
		// Ticking the no-ID-card option shows the birth date and sex inputs; clearing it hides them
		// again.
		checkbox_no_id_card.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked){
					passport_container.setVisibility(View.VISIBLE);
				}else {
					passport_container.setVisibility(View.GONE);
				}
			}
		});
			// These static flags decide whether the no-ID-card option and the non-China option are
			// offered; these two calls only ever show them, and only the radio listeners below
			// hide the no-ID option again.
			if (BaseApplication.addChinaNoId){
				no_id_card_container.setVisibility(View.VISIBLE);
			}
			if (BaseApplication.addUnChina){
				unChina.setVisibility(View.VISIBLE);
			}

		// Choosing non-China hides the ID input and the no-ID option, and shows the passport row
		// and the container with the manual birth and sex inputs; unchecking does nothing here,
		// because the china listener rebuilds the layout when its button becomes checked.
		unChina.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (isChecked){
					id_parent.setVisibility(View.GONE);
					no_id_card_container.setVisibility(View.GONE);
					passport_container.setVisibility(View.VISIBLE);
					passport_parent.setVisibility(View.VISIBLE);
					}
				}

		});
		china.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Brings back the ID input and hides both passport rows; the no-ID option returns
				// only if addChinaNoId allows it.
				if (isChecked){

					id_parent.setVisibility(View.VISIBLE);
					passport_parent.setVisibility(View.GONE);
					passport_container.setVisibility(View.GONE);
					if (BaseApplication.addChinaNoId){
						no_id_card_container.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Hides the soft keyboard through passport's window token so it does not cover the picker,
	 * then opens a picker limited to year, month and day. Calendar months are zero-based, so 0 and
	 * 11 here are the first and last month of the bounding years.
	 */
	@OnClick(R.id.birth) void birth(){
		final InputMethodManager inputManager = (InputMethodManager)passport.
				getContext().getSystemService(Context.INPUT_METHOD_SERVICE);;
		inputManager.hideSoftInputFromWindow(passport.getWindowToken(), 0);
		Calendar startDate = Calendar.getInstance();// 起始日期
		Calendar endDate = Calendar.getInstance();// 终止日期
		startDate.set(1970, 0, 1);

		endDate.set(2020, 11, 31);

		TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener()
		{
			@Override public void onTimeSelect(Date date, View v)
			{
				// This is the same yyyy-MM-dd shape that valid() builds from an ID number, so both
				// sources give the server one format.
				SimpleDateFormat formatter   =   new SimpleDateFormat("yyyy-MM-dd");
				birth.setText(formatter.format(date));
			}
		}).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
				.setRangDate(startDate, endDate)//起始终止年月日设定
				.build();

		pvTime.show();
	}

	/**
	 * Marks the chosen button blue and the other grey, and records the sex that is used only when
	 * it cannot be read from an ID card; man() mirrors this.
	 */
	@OnClick(R.id.woman) void woman()
	{
		woman.setBackgroundResource(R.drawable.item_bg_blue_button);
		man.setBackgroundResource(R.drawable.item_bg_grey_button);
		woman.setTextColor(getResources().getColor(R.color.white));
		man.setTextColor(getResources().getColor(R.color.commonBlack));
		sex = "女";
	}

	@Override protected void initData()
	{
		classId = getIntent().getStringExtra("classId");
		taskId = getIntent().getStringExtra("taskId");
		orgId = getIntent().getStringExtra("orgId");
		classYear = getIntent().getStringExtra("classYear");
		tv_class_name.setText(getIntent().getStringExtra("gradeName"));
		// Without a "prefix" extra, getIntExtra returns the -1 default.
		prefix = getIntent().getIntExtra("prefix",-1);
	}

	/**
	 * Confirm only starts the server check; the save happens later, from valid()'s reply.
	 */
	@OnClick(R.id.btn_confirm) void btn_confirm(){
		valid();
	}

	@OnClick(R.id.man) void man()
	{
		man.setBackgroundResource(R.drawable.item_bg_blue_button);
		woman.setBackgroundResource(R.drawable.item_bg_grey_button);
		man.setTextColor(getResources().getColor(R.color.white));
		woman.setTextColor(getResources().getColor(R.color.commonBlack));
		sex = "男";
	}

	@Override protected int getLayoutResource()
	{
		return R.layout.activity_add_student;
	}




	/**
	 * The work is posted so that it runs after the current click has been handled. It unticks the
	 * no-ID option, makes the ID field focusable and focused, and takes focusability from the
	 * passport field so the two inputs do not compete for focus. Then it opens the keyboard on the
	 * ID field; passport() does the same with the roles swapped.
	 */
	@OnClick(R.id.idcard) void idcard()
	{
		idcard.post(new Runnable()
		{
			@Override public void run()
			{
				checkbox_no_id_card.setChecked(false);
				idcard.setFocusable(true);
				idcard.setFocusableInTouchMode(true);
				idcard.requestFocus();
				idcard.requestFocusFromTouch();

				passport.setFocusable(false);
				passport.setFocusableInTouchMode(false);
				final InputMethodManager inputManager = (InputMethodManager)passport.
						getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(idcard, 0);
			}
		});

	}






	@OnClick(R.id.passport) void passport()
	{
		passport.post(new Runnable()
		{
			@Override public void run()
			{
				passport.setFocusable(true);
				passport.setFocusableInTouchMode(true);
				passport.requestFocus();
				passport.requestFocusFromTouch();

				idcard.setFocusable(false);
				idcard.setFocusableInTouchMode(false);
				final InputMethodManager inputManager = (InputMethodManager)passport.
						getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(passport, 0);
			}
		});

	}

	/**
	 * Rebuilds birth_, sex_ and stuType from the current inputs using the same rules as valid(),
	 * adds a passport check for non-China students, then saves.
	 */
	private void upload()
	{

		if (TextUtils.isEmpty(name.getText().toString())){
			Toast.makeText(this,"请输入学生姓名",Toast.LENGTH_SHORT).show();
			return;
		}
		boolean chk = true;
		String birth_ ;
		String sex_  ;
		String stuType;
			// The ID number is the source only for a China student with the no-ID option unticked.
			// Every other case, including neither radio checked, uses the picked birth text and
			// the sex buttons.
			if (china.isChecked() && !checkbox_no_id_card.isChecked()){
				if (idcard.getText().toString().trim().length()!=18
						|| !MatchUtil.checkIDCard(idcard.getText().toString().trim(), this)){
					chk = false;
				}
				if (chk)
				{
					// birth date and sex are taken from the ID card number
					String temp = idcard.getText().toString().substring(6,14);
					birth_ = temp.substring(0,4) + "-" + temp.substring(4,6) + "-" + temp.substring(6,8);
					int temp_Code = Integer.parseInt(idcard.getText().toString().substring(16,17));
					if (temp_Code % 2 == 0)
					{
						sex_="女";
					}
					else
					{
						sex_="男";
					}
				}else{
					Toast.makeText(this,"身份证有误",Toast.LENGTH_SHORT).show();
					return;
				}
			}else {
				birth_ = birth.getText().toString().trim();
				sex_ = sex;
			}
		// stuType is "1" for China or no-ID students and "2" otherwise, which covers non-China and
		// the case where neither radio is checked.
		if (china.isChecked() || checkbox_no_id_card.isChecked()){
			stuType = "1";
		}else {
			stuType = "2";
		}

		// Only the manual branch can get here with an empty value; the ID branch always produces a
		// ten-character date.
		if (TextUtils.isEmpty(birth_)){
			Toast.makeText(this,"请填写出生日期",Toast.LENGTH_SHORT).show();
			return;
		}
		// A passport is required only for non-China students. valid() does not check it, so a
		// missing passport is reported only after the server check has passed.
		if (unChina.isChecked()){
			if (TextUtils.isEmpty(passport.getText().toString().trim())){
				Toast.makeText(this,"请填护照",Toast.LENGTH_SHORT).show();
				return;
			}
		}

		RestProxy.getInstance()
				.saveStudent(name.getText().toString(),
						hometown.getText().toString(),
						nation.getText().toString(),
						birth_,
						sex_,
						idcard.getText().toString(),
						passport.getText().toString(),
						orgId + "",
						classId+"",
						taskId,
						stuType
						, new Observer<BaseResponse>()
						{
							@Override public void onSubscribe(Disposable d)
							{
								// The button stays disabled from subscription until an error.
								// After a successful save the activity finishes, so nothing
								// re-enables it.
								btn_confirm.setClickable(false);
							}

							@Override public void onNext(BaseResponse baseResponse)
							{
								Toast.makeText(AddStudentActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
								finish();
							}

							@Override public void onError(Throwable e)
							{
								e.printStackTrace();
								// NetUtil.onError receives the failure with this activity as
								// context, and the button is then re-enabled so the user can
								// retry.
								NetUtil.onError(e, AddStudentActivity.this);
								btn_confirm.setClickable(true);
							}

							@Override public void onComplete()
							{

							}
						});

	}

	/**
	 * Performs the same name, ID and birth-date checks as upload(). It sends prefix as text and a
	 * fixed "0", and leaves out the passport, hometown and nation fields.
	 */
	private void valid()
	{

		if (TextUtils.isEmpty(name.getText().toString())){
			Toast.makeText(this,"请输入学生姓名",Toast.LENGTH_SHORT).show();
			return;
		}
		boolean chk = true;
		String birth_ ;
		String sex_  ;
		String stuType;
		if (china.isChecked() && !checkbox_no_id_card.isChecked()){
			if (idcard.getText().toString().trim().length()!=18
					|| !MatchUtil.checkIDCard(idcard.getText().toString().trim(), this)){
				chk = false;
			}
			if (chk)
			{
				// birth date and sex are taken from the ID card number
				String temp = idcard.getText().toString().substring(6,14);
				birth_ = temp.substring(0,4) + "-" + temp.substring(4,6) + "-" + temp.substring(6,8);
				int temp_Code = Integer.parseInt(idcard.getText().toString().substring(16,17));
				if (temp_Code % 2 == 0)
				{
					sex_="女";
				}
				else
				{
					sex_="男";
				}
			}else{
				Toast.makeText(this,"身份证有误",Toast.LENGTH_SHORT).show();
				return;
			}
		}else {
			birth_ = birth.getText().toString().trim();
			sex_ = sex;
		}
		if (china.isChecked() || checkbox_no_id_card.isChecked()){
			stuType = "1";
		}else {
			stuType = "2";
		}

		if (TextUtils.isEmpty(birth_)){
			Toast.makeText(this,"请填写出生日期",Toast.LENGTH_SHORT).show();
			return;
		}

		RestProxy.getInstance().validStudent(
				prefix + ""
				, orgId + ""
				, name.getText().toString()
				, idcard.getText().toString()
				,sex_
				,birth_
				,stuType
				,"0"
				,classId + ""
				,classYear
				, new Observer<ValidResponse>()
				{
					@Override public void onSubscribe(Disposable d)
					{
						btn_confirm.setClickable(false);
					}

					@Override public void onNext(ValidResponse validResponse)
					{

						// When canChange is 1 the save goes ahead; otherwise the server's errorMsg
						// is shown in a dialog.
						btn_confirm.setClickable(true);
						// The button is re-enabled before the branch, so upload()'s onSubscribe
						// can disable it again for the save.
						if (validResponse.data.canChange == 1){
								upload();
						}else {
							// The dialog shows the server's errorMsg; its confirm dismisses it,
							// its cancel does nothing, and no save happens.
							mAddStudentDialog = AddStudentDialog.newInstance(validResponse.data.errorMsg);
							mAddStudentDialog.show(getSupportFragmentManager(), "mAddStudentDialog");



							mAddStudentDialog.setmListener(new AddStudentDialog.OnItemClickListener()
							{
								@Override public void onConfirm()
								{
									mAddStudentDialog.dismiss();
								}

								@Override public void onCancel()
								{

								}
							});
						}

					}

					@Override public void onError(Throwable e)
					{
						e.printStackTrace();
						NetUtil.onError(e, AddStudentActivity.this);
						btn_confirm.setClickable(true);
					}

					@Override public void onComplete()
					{

					}
				});

	}


	/**
	 * Kept as a field so the dialog's own listener can dismiss it; each rejected check replaces it
	 * with a new dialog.
	 */
	private AddStudentDialog mAddStudentDialog;



}
