/*
 * Robolectric tests drive the profile screen, the password change screen and logout through their
 * real views. Before each one, a HomeFlows helper registers a user and stores it in the account
 * store that data() shares with the app. Each test builds a fresh activity with openProfile, so
 * the screen reads whatever user is stored at that moment. A null completeProfileView means the
 * profile was judged complete; otherwise the form is filled field by field. Pickers are answered
 * through ShadowDialog's latest dialog, and idle or until run after clicks so looper work and
 * server answers land before the asserts.
 */
package com.pelnerex.cash.ui.account;

import static com.pelnerex.cash.ui.HomeFlows.click;
import static com.pelnerex.cash.ui.HomeFlows.data;
import static com.pelnerex.cash.Await.idle;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnerex.cash.Await;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.ui.HomeFlows;
import com.pelnerex.cash.util.Digests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile screen (showing and completing the real-name profile), changing the password, logging out, and the profile rules. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * setup() creates, starts and resumes the activity, so its views are already filled from the
     * user stored when this is called.
     */
    static ProfileActivity openProfile() {
        return Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Casts without checking: the id must name a TextView or subclass under root, or the test ends
     * with a ClassCastException or NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a row of the list dialog shown last. */
    static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's content frame is expected to hold the ListView as its first child; a dialog
        // with another layout fails this cast.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // A null view is passed, with the position used as both position and id, which is enough
        // for listeners that read only the position.
        list.performItemClick(null, position, position);
        // Runs queued main-looper work so the pick's effects, such as a follow-up city list or an
        // updated label, exist before the next call.
        idle();
    }

    @Test
    public void completeUserSeesNameIdCardAndPhone() throws Exception {
        User user = HomeFlows.registerComplete();
        ProfileActivity profile = openProfile();
        // The title is looked up in the action bar's custom view, not in the activity's content.
        assertEquals("个人资料", text(profile.getSupportActionBar().getCustomView(), R.id.title));
        assertEquals("张三", profile.nameView.getText().toString());
        assertEquals("110105199001011234", profile.identityView.getText().toString());
        assertEquals(user.phoneNumber, profile.contactView.getText().toString());
        // A complete user gets no completion form at all, so the field stays null.
        assertNull(profile.completeProfileView);
    }

    @Test
    public void incompleteUserCompletesTheProfile() throws Exception {
        HomeFlows.register();
        ProfileActivity profile = openProfile();
        View form = profile.completeProfileView;
        // While the completion form is shown, the profile details layout is hidden.
        assertEquals(View.GONE, profile.profileChildLayout.getVisibility());

        ((EditText) form.findViewById(R.id.editName)).setText("李四");
        ((EditText) form.findViewById(R.id.editIdentityCardNumber)).setText("11010519491231002X");
        click(form, R.id.expDateText);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the result is 2030-03-05.
        date.updateDate(2030, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The chosen date is kept in the view's tag, formatted with a midnight time, rather than
        // read from its text.
        assertEquals("2030-03-05 00:00:00", form.findViewById(R.id.expDateText).getTag());

        click(form, R.id.bankNameView);
        // Row 5 of the bank list is 招商银行, whose code is later checked as CMB in the stored user.
        pick(5);
        assertEquals("招商银行", text(form, R.id.bankNameView));
        click(form, R.id.bankAreaView);
        pick(2); // Beijing, then Chongqing moved to the second row, then Guangdong
        // The province pick opens that province's city list; its row 0 is 广州市, which the stored
        // user later carries as 440100.
        pick(0);
        assertEquals("广东省 广州市", text(form, R.id.bankAreaView));
        ((EditText) form.findViewById(R.id.bankCodeView)).setText("6225880112345678");
        // Setting the text is enough to trigger grouping: sixteen digits become four groups joined
        // by spaces.
        assertEquals("6225 8801 1234 5678", text(form, R.id.bankCodeView));

        click(form, R.id.btnSubmit);
        // The submit answer comes back asynchronously, so the test waits until the details layout
        // is visible again.
        until(() -> profile.profileChildLayout.getVisibility() == View.VISIBLE);
        assertEquals("恭喜，您的实名认证已通过!", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", profile.nameView.getText().toString());
        assertEquals("11010519491231002X", profile.identityView.getText().toString());
        // The stored user is read back to show that the server's answer, with its bank and city
        // codes, was saved locally.
        User stored = data().getUserAccountStore().getUser();
        assertTrue(stored.infoValid());
        assertEquals("CMB", stored.bankCode);
        assertEquals("440100", stored.bankCityCode);
    }

    @Test
    public void profileFormFollowsCompletenessAndUserStatus() {
        // The empty username makes this user incomplete; the builder is reused, so each case below
        // differs only in the fields it changes.
        User.Builder incomplete = new User.Builder().userId("U1").phoneNumber("13900000000").username("");
        // Status "1" shows tipsView and hides oldUserTipsView; status "0" below swaps the two.
        data().getUserAccountStore().setUser(incomplete.status("1").build());
        View form = openProfile().completeProfileView;
        assertEquals(View.VISIBLE, form.findViewById(R.id.tipsView).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.oldUserTipsView).getVisibility());

        data().getUserAccountStore().setUser(incomplete.status("0").build());
        form = openProfile().completeProfileView;
        assertEquals(View.GONE, form.findViewById(R.id.tipsView).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.oldUserTipsView).getVisibility());

        // With name, ID number and bank card filled, the user counts as complete and no form is
        // built.
        data().getUserAccountStore().setUser(incomplete.username("王五").idCardNumber("110105199001011234")
                .bankCardNumber("6222020200112233445").build());
        assertNull(openProfile().completeProfileView);
    }

    @Test
    public void anotherProvinceWithoutACityIsNotSubmitted() throws Exception {
        HomeFlows.register();
        View form = openProfile().completeProfileView;
        ((EditText) form.findViewById(R.id.editName)).setText("李四");
        ((EditText) form.findViewById(R.id.editIdentityCardNumber)).setText("11010519491231002X");
        ((CheckBox) form.findViewById(R.id.checkBoxView)).setChecked(true);
        click(form, R.id.bankNameView);
        pick(5);
        ((EditText) form.findViewById(R.id.bankCodeView)).setText("6225880112345678");
        click(form, R.id.bankAreaView);
        // Province row 2 and city row 0 first give a full area, so the failure below comes from
        // the second, partial pick.
        pick(2);
        pick(0);
        click(form, R.id.bankAreaView);
        pick(0); // Beijing, then the city list is closed with back
        // Cancelling the city list leaves a province without a city, and that alone is enough to
        // make the form incomplete.
        ShadowDialog.getLatestDialog().cancel();
        click(form, R.id.btnSubmit);
        // The toast shows submit was refused locally with the generic prompt.
        assertEquals("请先完善您的资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearedCardNumberClearsTheTag() throws Exception {
        HomeFlows.register();
        EditText card = (EditText) openProfile().completeProfileView.findViewById(R.id.bankCodeView);
        card.setText("6225880112345678");
        // Clearing the text must also reset the tag to an empty string, so an earlier number is
        // not left behind.
        card.getText().clear();
        assertEquals("", card.getTag());
    }

    @Test
    public void cardNumberIsGroupedInFoursAsTyped() throws Exception {
        HomeFlows.register();
        EditText card = (EditText) openProfile().completeProfileView.findViewById(R.id.bankCodeView);
        // Inserting one digit at a time at the cursor runs the formatter on every keystroke,
        // unlike a single setText.
        for (char digit : "62258801123456789012".toCharArray()) {
            card.getText().insert(card.getSelectionEnd(), String.valueOf(digit));
        }
        // Twenty digits are typed but only nineteen are kept, grouped 4+4+4+4+3; the twentieth is
        // dropped.
        assertEquals("6225 8801 1234 5678 901", card.getText().toString());
        // The tag holds the same nineteen digits without the spaces.
        assertEquals("6225880112345678901", card.getTag());
        // After each reformat the cursor must stay at the end; otherwise later inserts would land
        // mid-number.
        assertEquals(card.getText().length(), card.getSelectionEnd());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        User user = HomeFlows.register();
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.curPassword)).setText(HomeFlows.PASSWORD);
        ((EditText) screen.findViewById(R.id.newPassword)).setText("xyz67890");
        // The button is found under the decor view, so ids anywhere in the window can be clicked.
        click(screen.getWindow().getDecorView(), R.id.update_password);
        // The screen finishes itself only after the server accepts the change.
        until(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the SHA-256 of the new password and getting the same userId back proves
        // the server kept the new hash.
        User again = Await.value(data().getAuthenticateProvider().login("login", user.phoneNumber, Digests.sha256("xyz67890")));
        assertEquals(user.userId, again.userId);
    }

    @Test
    public void currentPasswordWithASpaceIsTaken() throws Exception {
        User user = HomeFlows.register(); // register and reset take any 6 or more characters
        // The provider call sets the password directly; both old and new passwords are hashed with
        // SHA-256, as the screen sends them.
        Await.value(data().getUserProvider().updatePassword(user.userId, Digests.sha256(HomeFlows.PASSWORD), Digests.sha256("abc 12345")));
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.curPassword)).setText("abc 12345");
        ((EditText) screen.findViewById(R.id.newPassword)).setText("xyz67890");
        click(screen.getWindow().getDecorView(), R.id.update_password);
        // Finishing shows the screen sent the current password with its space instead of refusing
        // it locally.
        until(screen::isFinishing);
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheAccountScreen() throws Exception {
        User user = HomeFlows.registerComplete();
        ProfileActivity profile = openProfile();
        click(profile.getWindow().getDecorView(), R.id.quit);
        until(profile::isFinishing);
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a bit, so other flags may be set too.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Logging out removes the stored user.
        assertNull(data().getUserAccountStore().getUser());

        HomeFlows.store(user); // the old session is refused by the server
        try {
            // Await.value is expected to throw an AssertionError that wraps the failed request.
            Await.value(data().getUserProvider().profile(user.userId));
            fail("session still alive");
        } catch (AssertionError expected) {
            // fail() also throws an AssertionError but with no cause, so this check tells a
            // rejected request apart from a session that still works.
            assertNotNull(expected.getCause());
        }
    }
}
