package com.flyco.tablayout.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.w;

import java.util.ArrayList;

/**
 * 用于Tablayout中fragment的切换
 */

public class a_2 {
    private int c;
    private ArrayList<Fragment> b;
    private w a;

    public void a(int position) {
        for (int i = 0; i < b.size(); i++) {
            ag transaction = a.a();
            Fragment fragment = b.get(i);
            if (i == position) {
                transaction.b(fragment);
            } else {
                transaction.a(fragment);
            }
            transaction.a();
        }
        c = position;
    }
}
