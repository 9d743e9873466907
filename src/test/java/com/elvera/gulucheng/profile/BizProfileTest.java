/*
 * Drives the business profile screen end to end. It asks the API for the first user listed under
 * label 1 with user type 1 and opens that user's profile by id. After letting the screen load, it
 * checks the name, slogan and address fields. It then taps the first label row and expects the
 * label details screen to open for label 1.
 */
package com.elvera.gulucheng.profile;

import static com.elvera.gulucheng.user_zone.Steps.tapRow;
import static com.elvera.gulucheng.user_zone.Steps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.elvera.gulucheng.AppHost;
import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.model.UserInfo;
import com.elvera.gulucheng.label.activity.LabelDetailsActivity;
import com.elvera.gulucheng.label.model.LabelBizModel;
import com.elvera.gulucheng.profile.activity.BizProfileActivity;
import com.elvera.gulucheng.user_zone.Steps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A business's profile: its place, texts and labels. */
@RunWith(RobolectricTestRunner.class)
public class BizProfileTest {
    /**
     * The rule supplies the host this test uses to start activities and to advance the clock with
     * run.
     */
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void showsTheBusinessAndOpensItsLabel() throws Exception {
        UserInfo me = Steps.signIn("13740000030");
        Map<String, Object> m = Steps.as(me);
        // The list request is narrowed to user type 1 and label 1. Entry 0 of the reply is the
        // business that gets opened, so the expected texts below depend on which entry the server
        // puts first.
        m.put("userType", 1);
        m.put("lableId", 1);
        LabelBizModel biz = AppHost.api().getLabelUserList(m).execute().body().getData().getList().get(0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BizProfileActivity.class);
        i.putExtra("bizUserId", biz.getId());
        Activity a = host.start(i);
        host.run(1000);
        assertEquals("老街小馆", text(a, R.id.biz_profile_name));
        assertEquals("只做家常菜", text(a, R.id.biz_profile_slogan));
        assertEquals("北京市东城区前门大街1号", text(a, R.id.biz_profile_other_info));
        // Row 0 must open the details of label 1, the same label the business was found through,
        // as the last two assertions check.
        tapRow((RecyclerView) a.findViewById(R.id.biz_profile_label_list), 0);
        Activity label = host.run(500);
        assertEquals(LabelDetailsActivity.class, label.getClass());
        assertEquals(1, label.getIntent().getIntExtra("labelId", 0));
    }
}
