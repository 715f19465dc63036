/*
 * Matches the phone's contacts against the server and lists the result. Once contacts permissions
 * are granted, a background thread reads every phone row from the contacts provider into dataList.
 * The UI thread then turns those rows into a JSON array and uploads it. The server's reply
 * replaces both dataList, which is the list on screen, and completeList, the full copy kept for
 * undoing searches. The list is then rebuilt with a letter index bar and floating section headers.
 * Send or enter filters the shown list by name, and emptying the search box restores the full list
 * once an upload has succeeded.
 */
package com.jm.mochat.ui.message.act;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.PermissionTools;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.ContactsBean;
import com.jm.mochat.ui.contact.util.AddFriendInfoUtil;
import com.jm.mochat.ui.message.util.ContactsUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.yanzhenjie.permission.PermissionListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookAct extends MyTitleBarActivity {
	
	@BindView(R.id.recyclerView_content)
	RecyclerView recyclerViewContent;
	@BindView(R.id.indexBar)
	IndexBar indexBar;
	@BindView(R.id.tvSideBarHint)
	TextView tvSideBarHint;

	@BindView(R.id.fl_parent_recyclerContent)
	FrameLayout flParentRecyclerContent;
	@BindView(R.id.edit_search)
	MyClearEditText editSearch;

	/**
	 * dataList is what the adapter, index bar and header decoration display, and it is also where
	 * getPhoneContacts appends rows before the upload. completeList holds the last server reply so
	 * a cleared search can bring it back.
	 */
	private List<ContactsBean> dataList,completeList;
	private BaseRecyclerAdapter<ContactsBean> adapter;
	private LinearLayoutManager layoutManager;
	private InputStream is;
	private Bitmap bitmap;
	private MySuspensionDecoration mySuspensionDecoration;
	private PermissionTools permissionTools;
	private ContactsUtil contactsUtil;
	private AddFriendInfoUtil addFriendInfoUtil;
	private String person;
	private String phone;

	private String numbers;
	/**
	 * Set after an upload reply has been shown. Until then, emptying the search box does nothing,
	 * so the still-empty completeList is never put on screen.
	 */
	private boolean isListener=false;

	@Override
	public void initNetLink() {

	}

	@Override
	public void initViewAndUtil() {
		dataList = new ArrayList<ContactsBean>();
		completeList = new ArrayList<ContactsBean>();
		permissionTools = new PermissionTools(this);
		contactsUtil = new ContactsUtil(this);
		addFriendInfoUtil = new AddFriendInfoUtil(this);
		// On denial the screen shows a toast and closes, so the contacts query below never runs
		// without contacts access.
		permissionTools.requestPermission(new PermissionListener() {
			@Override
			public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
				// 权限申请成功回调。
				showLoading();
				// The contacts query runs off the UI thread. The upload is posted back to the UI
				// thread only after getPhoneContacts has returned, so it sees every row that was
				// read.
				new Thread(new Runnable() {
					@Override
					public void run() {
						getPhoneContacts();
						AddressBookAct.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								setUploadAddressBook();
							}
						});
					}
				}).start();
			}

			@Override
			public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
				hiddenLoading();
				showToast(R.string.toast_address_book_permission);
				finish();
			}
		},Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS);

		// The search listener is attached at once, before contacts have loaded; isListener keeps
		// its restore action inert until a reply arrives.
		initEditListener();
	}

	/**
	 * Builds a JSON array of {name, mobile} pairs from dataList and uploads it. If dataList is
	 * empty, nothing is sent and the loading indicator is hidden.
	 */
	private void setUploadAddressBook() {
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject;

		if (dataList!=null&&!dataList.isEmpty()&&dataList.size()>=1) {
			for (ContactsBean builder:dataList) {
				jsonObject=new JSONObject();
				try {
					jsonObject.put("name",builder.getName());
					jsonObject.put("mobile",builder.getMobile().replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5.，,。？“”]+",""));
				}catch (JSONException e) {
					e.printStackTrace();
				}
				jsonArray.put(jsonObject);
			}
			numbers=jsonArray.toString();
			// On success the reply, cast to a list of ContactsBean, replaces what is shown and
			// enables restoring on an empty search. On error an exception's message is toasted and
			// loading is hidden.
			contactsUtil.httpUploadContacts(numbers, new RequestCallBack() {
				@Override
				public void success(Object object) {
					showDataList((List<ContactsBean>) object);
					isListener=true;
				}

				@Override
				public void error(Object object) {
					if (object instanceof Exception) {
						showToast(((Exception) object).getMessage());
					}
					hiddenLoading();
					super.error(object);
				}
			});
		} else {
			hiddenLoading();
		}
	}

	private void initEditListener() {
		// haveNull fires when the search box becomes empty. allFill has nothing to do because a
		// search starts only from the keyboard action.
		EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
			@Override
			public void haveNull(EditText editText) {
				if (isListener) {
					showCompleteDataList();
				}
			}

			@Override
			public void allFill() {

			}
		},editSearch);
	}

	@OnEditorAction(R.id.edit_search)
	boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Accepts the IME send action or a hardware enter key-down; key-up events return false, so
		// one enter press starts only one search.
		if (actionId == EditorInfo.IME_ACTION_SEND ||
				(event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() ==
						KeyEvent.ACTION_DOWN)) {
			hideSoftKeyboard();
			searchDataList();
			return true;
		}
		return false;
	}

	/**
	 * Both lists are cleared and refilled from the reply, so completeList matches the most recent
	 * successful upload.
	 */
	private void showDataList(List<ContactsBean> dataList) {
		hiddenLoading();
		this.dataList.clear();
		completeList.clear();
		completeList.addAll(dataList);
		this.dataList.addAll(dataList);
		initRecyclerView();
		initIndexBar();
	}

	private void showCompleteDataList() {
		hiddenLoading();
		this.dataList.clear();
		this.dataList.addAll(completeList);
		initRecyclerView();
		initIndexBar();
	}

	/**
	 * The match is a case-sensitive substring test on names in the list currently shown, not in
	 * completeList, so a second search narrows the first. For example, "An" and then "Ann" keeps
	 * only names holding "Ann" among those that held "An". An empty query leaves the list
	 * unchanged.
	 */
	private void searchDataList() {
		if (!StringUtil.isEmpty(EditUtil.getEditString(editSearch))) {
			hiddenLoading();
			List<ContactsBean> newList=new ArrayList<ContactsBean>();
			for (ContactsBean contactsBean:dataList) {
				if (contactsBean.getName()!=null&&contactsBean.getName().indexOf(EditUtil.getEditString
						(editSearch))!=-1) {
					newList.add(contactsBean);
				}
			}
			this.dataList.clear();
			this.dataList.addAll(newList);
			initRecyclerView();
			initIndexBar();
		}
	}

	@Override
	protected void initTitle() {
		setTitle(true,getString(R.string.addressbook_act_title));
	}

	@Override
	protected int layoutResID() {
		return R.layout.activity_address_book;
	}

	public static void actionStart(Context context) {
		IntentUtil.intentToActivity(context, AddressBookAct.class, new Bundle());
	}

	/**
	 * Both the decoration and the index bar read dataList, and the index bar needs the layout
	 * manager created in initRecyclerView, so every caller runs that first.
	 */
	private void initIndexBar() {
		recyclerViewContent.addItemDecoration(mySuspensionDecoration = new MySuspensionDecoration(this, dataList));
		//indexbar初始化
		indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
				.setNeedRealIndex(false)//设置需要真实的索引  即 比如没有以o开头的数据源  它是否需要把o加进去
				.setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
		indexBar.setmSourceDatas(dataList)//设置数据
				.invalidate();
		mySuspensionDecoration.setColorTitleBg(Color.parseColor("#F8F8F8"));
		mySuspensionDecoration.setColorTitleFont(Color.parseColor("#666666"));//设置悬浮titleTextView的字体颜色
		// 12sp and 20dp are converted to pixels with the device's display metrics before being
		// passed to the decoration.
		mySuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources()
				.getDisplayMetrics()));//设置悬浮titleTextView的字体大小
		mySuspensionDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
				.getDisplayMetrics()));//设置悬浮titleTextView的高度
		mySuspensionDecoration.setmDatas(dataList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 reads the contacts again into dataList and repeats the upload, both on
		// the calling thread.
		switch (requestCode){
			case 0:
				getPhoneContacts();
				setUploadAddressBook();
				break;
		}
	}

	/**
	 * Creates a new layout manager and adapter over dataList on every call, so each show, restore
	 * or search replaces the adapter rather than notifying the old one.
	 */
	private void initRecyclerView() {
		LayoutManagerTool layoutManagerTool=new LayoutManagerTool.Builder(this,recyclerViewContent).build();
		layoutManager = layoutManagerTool.linearLayoutMgr();
		adapter = new BaseRecyclerAdapter<ContactsBean>(this,R.layout.item_address_book,dataList)
		{
			@Override
			public void convert(ViewHolder holder, final ContactsBean contactsBean, int position) {
				ImageView ivHead=holder.getView(R.id.iv_head);
				TextView tvName=holder.getView(R.id.tv_name);
				TextView tvContent=holder.getView(R.id.tv_content);
				Button btnAdd=holder.getView(R.id.btn_add);
				TextView tvAdded=holder.getView(R.id.tv_added);
				GlideUtil.loadImageAppUrl(getActivity(),
						contactsBean.getAvatar(), ivHead);
				tvName.setText(contactsBean.getName()!=null?contactsBean.getName():"");
				tvContent.setText(contactsBean.isIsRegister()?getString(R.string.addressbook_act_user)+
						getString(R.string.app_name)+
						getString(R.string.addressbook_act_chat):getString(R
						.string.addressbook_act_not_register)+
						getString(R.string.app_name));
				// Registered friends show the added label, registered non-friends show the add
				// button, and unregistered contacts show neither.
				if (contactsBean.isIsFriend()&&contactsBean.isIsRegister()) {//已添加好友
					tvAdded.setVisibility(View.VISIBLE);
					btnAdd.setVisibility(View.GONE);
				} else if (!contactsBean.isIsFriend()&&contactsBean.isIsRegister()) {//可添加
					btnAdd.setVisibility(View.VISIBLE);
					tvAdded.setVisibility(View.GONE);
				}else {
					btnAdd.setVisibility(View.GONE);
					tvAdded.setVisibility(View.GONE);
				}

				btnAdd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sends the contact's stored mobile with a greeting built from the same
						// strings as the row text; the success callback does nothing here.
						addFriendInfoUtil
								.addFansByMoble(contactsBean.getMobile(), getString(R.string.addressbook_act_user) +
										getString(R.string.app_name) +
										getString(R.string.addressbook_act_chat),
										new RequestCallBack() {
											@Override
											public void success(Object object) {
											}
										});
					}
				});
			}
		};
		recyclerViewContent.setAdapter(adapter);
	}

	private void getPhoneContacts() {
		ContentResolver resolver = getContentResolver();
		// 获取手机联系人
		String[] PHONES_PROJECTION = new String[]{
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER,
				ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

		// Each row of the phone table is one number, so a contact with two numbers yields two
		// entries with the same name.
		Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null,null,null);
		if (phoneCursor == null) {
			return;
		}
		while(phoneCursor.moveToNext()){
			person = phoneCursor.getString(0);  // 得到联系人姓名
			// Spaces are removed from the number. A null number from the cursor stays null here
			// and is handled by the null check below.
			phone = phoneCursor.getString(1);
			if (phone != null) {
				phone = phone.replace(" ","");
			}
			ContactsBean contactsBean=new ContactsBean();
			contactsBean.setName(person!=null?person:"");
			// Null names and numbers become empty strings, which keeps getMobile non-null for the
			// replaceAll in setUploadAddressBook.
			contactsBean.setMobile(phone!=null?phone:"");
			dataList.add(contactsBean);
		}
		try {
			phoneCursor.close();
			if (is!=null) {
				is.close();
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
	}



}
