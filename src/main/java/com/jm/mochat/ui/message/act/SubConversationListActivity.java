/*
 * Screen that hosts the io.rong IM kit's SubConversationListFragment under a titled bar. On view
 * setup it places a new fragment instance into the container view and commits it; it does no
 * network work of its own.
 */
package com.jm.mochat.ui.message.act;

import android.support.v4.app.FragmentTransaction;

import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;

import io.rong.imkit.fragment.SubConversationListFragment;

public class SubConversationListActivity extends MyTitleBarActivity {
    @Override
    public void initViewAndUtil() {
        initFragment();
    }

    private void initFragment() {
        SubConversationListFragment systemConversationListFragment = new SubConversationListFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        fragmentTransaction.replace(R.id.container, systemConversationListFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.name_user_system));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_sub_conversation_list;
    }

    @Override
    public void initNetLink() {

    }

}
