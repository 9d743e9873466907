/*
 * Switches which fragment of a fixed list is visible: a(position) shows that one, hides every
 * other, commits each in its own transaction, then stores the position.
 */
package com.flyco.tablayout.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 用于Tablayout中fragment的切换
 */

public class a_2 {
    private int c;
    private ArrayList<Fragment> b;
    private FragmentManager a;

    public a_2(FragmentManager fm, ArrayList<Fragment> fragments) {
        a = fm;
        b = fragments;
    }

    public void a(int position) {
        for (int i = 0; i < b.size(); i++) {
            FragmentTransaction transaction = a.beginTransaction();
            Fragment fragment = b.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        // A position outside the list hides every fragment but is still stored.
        c = position;
    }
}
