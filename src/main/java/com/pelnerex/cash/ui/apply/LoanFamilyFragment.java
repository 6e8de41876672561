/*
 * Collects marital status, housing, up to two family members and up to two other contacts for a
 * loan application. All edits go into a working copy of the host LoanActivity's ApplyLoan. After
 * the view is created, the fragment subscribes to the activity's page and contact-pick events,
 * copies the loan, builds one shared picker dialog and wires the address switchers. Text watchers,
 * pickers and contact picks write into the working copy, and a page event of 2 redraws everything
 * from the activity's loan. Next validates the data, resolves area names off the main thread,
 * fills the addresses and shows a confirm dialog. Its commit copies the working loan back into the
 * activity and submits.
 */
package com.pelnerex.cash.ui.apply;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.Selection;
import com.pelnerex.cash.data.db.AreaDatabase;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.widget.OnSwitchStateChangeListener;
import com.pelnerex.cash.ui.widget.SwitchView;
import com.pelnerex.cash.util.StringUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import static butterknife.OnTextChanged.Callback.AFTER_TEXT_CHANGED;

/**
 * Implements Action1<Integer> so the fragment itself can be passed as the page-change subscriber
 * in initLoanData.
 */
public final class LoanFamilyFragment extends BaseFragment implements Action1<Integer> {

    public LoanFamilyFragment() {
    }

    /**
     * Takes no arguments. All data comes from the host activity once the view exists.
     */
    public static LoanFamilyFragment newInstance() {
        return new LoanFamilyFragment();
    }

    /**
     * Area lookup, set in onAttach and used only to turn the current address codes into names at
     * submit time.
     */
    AreaDatabase areaDao;

    /**
     * Bound by the binder. These fields must not be private, because the binder assigns them
     * directly.
     */
    @Bind(R.id.marital_status) public TextView maritalStatusView;
    @Bind(R.id.housing_conditions) public TextView housingConditionsView;
    @Bind(R.id.first_relationship) public TextView firstRelationshipView;
    @Bind(R.id.second_relationship) public TextView secondRelationshipView;
    @Bind(R.id.first_relationship_ext) public TextView firstRelationshipViewExt;
    @Bind(R.id.first_family_member_name) EditText firstFamilyMemberName;
    @Bind(R.id.first_family_member_phone) EditText firstFamilyMemberPhone;
    @Bind(R.id.second_family_member_name) EditText secondFamilyMemberName;
    @Bind(R.id.second_family_member_phone) EditText secondFamilyMemberPhone;
    @Bind(R.id.first_family_member_address) public EditText firstMemberAddressView;
    @Bind(R.id.first_family_member_address_layout) public LinearLayout firstMemberAddressLayout;
    @Bind(R.id.second_family_member_address) public EditText secondMemberAddressView;
    @Bind(R.id.second_family_member_address_layout) public LinearLayout secondMemberAddressLayout;
    @Bind(R.id.fst_contact_relationship) public TextView firstContactRelationshipView;
    @Bind(R.id.snd_contact_relationship) public TextView secondContactRelationshipView;
    @Bind(R.id.fst_contact_name) public EditText fstContactNameView;
    @Bind(R.id.fst_contact_phone) public EditText fstContactPhoneView;
    @Bind(R.id.snd_contact_name) public EditText sndContactNameView;
    @Bind(R.id.snd_contact_phone) public EditText sndContactPhoneView;
    /**
     * Each switcher decides whether that family member's address is built from the applicant's
     * current address. When a switcher is on, the matching address layout is hidden.
     */
    @Bind(R.id.first_family_member_switcher) public SwitchView fstSwitcher;
    @Bind(R.id.second_family_member_switcher) public SwitchView sndSwitcher;
    @Bind(R.id.second_contact_layout) public LinearLayout sndContactLayout;
    @Bind(R.id.second_family_member_layout) public LinearLayout secondFamilyMemberLayout;
    @Bind(R.id.add_family_count) public TextView addFamilyCountView;
    @Bind(R.id.add_contact_count) public TextView addContactCountView;
    /**
     * Three-step progress indicator, restyled by refreshViews.
     */
    @Bind(R.id.step_base) ImageView stepBaseView;
    @Bind(R.id.step_base_line) View baseLine;
    @Bind(R.id.step_occupation) ImageView stepOccupationView;
    @Bind(R.id.step_occupation_line) View occupationLine;
    @Bind(R.id.step_family) ImageView stepFamilyView;
    @Bind(R.id.step_base_text) TextView stepBaseText;
    @Bind(R.id.step_occupation_text) TextView stepOccupationText;
    @Bind(R.id.step_family_text) TextView stepFamilyText;
    @Bind(R.id.next_button) public TextView nextView;

    /**
     * Whether the optional second family member and second contact blocks are open. The add
     * toggles flip these flags, and refreshViews recomputes them from the loan data.
     */
    private boolean secondFamilyExpanded = false;
    private boolean secondContactExpanded = false;
    /**
     * Mirrors fstSwitcher. When true, the first member's address is replaced by the built current
     * address at submit time.
     */
    public boolean fstAddressSameAsCurrent = true;
    /**
     * Has three states. It is 1 when sndSwitcher is on, 0 when the switcher is off and some
     * second-member data exists, and -1 when the switcher is off with name, mobile and type all
     * blank, or after a reset. Only the value 1 makes submission build the address and makes
     * refreshViews hide the address layout.
     */
    public int sndAddressSameAsCurrent = -1;

    /**
     * Picker pieces built once in initSelectionDialog and shared by all six pickers.
     */
    private SelectionAdapter selectionAdapter;
    private ListView selectionListView;
    Dialog selectionDialog;
    /**
     * Working copy of the activity's ApplyLoan. Inputs write only here; the activity's object
     * changes only when the confirm dialog's commit copies this back.
     */
    ApplyLoan loan;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fetched here, before any view work, so it is ready whenever Next is pressed.
        areaDao = AreaDatabase.getInstance(CashApp.from(activity));
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself.
        View rootView = inflater.inflate(R.layout.fragment_loan_family, container, false);
        // Binding has to happen before onViewCreated, which reads the switchers and the other
        // bound views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so that loan exists before the switcher listeners below, which read it, are
        // attached.
        initLoanData();
        // Flipping this switcher empties the address field. The field's watcher then writes an
        // empty string to loan.fstFamilyMemberAddress, which drops any typed address.
        fstSwitcher.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override public void onSwitchStateChanged(boolean isOn) {
                fstAddressSameAsCurrent = isOn;
                firstMemberAddressLayout.setVisibility(isOn ? View.GONE : View.VISIBLE);
                firstMemberAddressView.setText("");
            }
        });
        sndSwitcher.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override public void onSwitchStateChanged(boolean isOn) {
                // Example: turning the switcher off with name, mobile and type all blank gives 0,
                // then -1; turning it off with a name entered keeps 0.
                sndAddressSameAsCurrent = isOn ? 1 : 0;
                if (!isOn) {
                    loan.sndFamilyMemberAddress = "";
                }

                if (sndAddressSameAsCurrent == 0 && StringUtils.isBlank(loan.sndFamilyMemberMobile)
                        && StringUtils.isBlank(loan.sndFamilyMemberName)
                        && StringUtils.isBlank(loan.sndFamilyMemberType)) {
                    sndAddressSameAsCurrent = -1;
                }
                secondMemberAddressLayout.setVisibility(isOn ? View.GONE : View.VISIBLE);
                // Clearing the field fires its watcher, so loan.sndFamilyMemberAddress is emptied
                // when the switcher goes on as well as off.
                secondMemberAddressView.setText("");
            }
        });
        // Starting state: the first member's address follows the current address and the second
        // member's does not.
        fstSwitcher.setOn(true);
        sndSwitcher.setOn(false);
    }

    /**
     * Host activity, cast in initLoanData. It supplies the page and contact streams and the shared
     * ApplyLoan.
     */
    LoanActivity loanActivity;
    private Subscription pageSubscription;
    private Subscription contactSubscription;

    private void initLoanData() {
        loanActivity = (LoanActivity) getActivity();
        // Without a host this returns early, leaving loan, both subscriptions and the picker
        // dialog unset.
        if (loanActivity == null) return;
        // Page events are delivered to call(Integer). Errors on this stream go to an empty
        // handler.
        pageSubscription = loanActivity.pageChanges().subscribe(this, new Action1<Throwable>() {
            @Override public void call(Throwable throwable) {

            }
        });
        // Delivers the contact picks started by the pick methods. requestCode tells which name and
        // phone pair to fill.
        contactSubscription =
                loanActivity.contactChanges().subscribe(new Action1<ContactInfo>() {
                    @Override public void call(ContactInfo contactInfo) {
                        String tel = contactInfo.phone;
                        String name = contactInfo.name;

                        // These are the request codes passed to startActivityForResult by the pick
                        // methods: 229 for the first family member, 230 for the second family
                        // member, 231 for the first contact and 232 for the second contact. Any
                        // other code is ignored.
                        switch (contactInfo.requestCode) {

                            case 229:
                                // The loan fields are set here and then again, with the same
                                // values, by the watchers that setText fires.
                                loan.fstFamilyMemberName = name;
                                loan.fstFamilyMemberMobile = tel;

                                firstFamilyMemberName.setText(name);
                                firstFamilyMemberPhone.setText(tel);
                                break;

                            case 230:
                                loan.sndFamilyMemberName = name;
                                loan.sndFamilyMemberMobile = tel;

                                secondFamilyMemberName.setText(name);
                                secondFamilyMemberPhone.setText(tel);
                                break;

                            case 231:
                                loan.firstContactName = name;
                                loan.firstContactMobile = tel;

                                fstContactNameView.setText(name);
                                fstContactPhoneView.setText(tel);
                                break;

                            case 232:
                                loan.secondContactName = name;
                                loan.secondContactMobile = tel;

                                sndContactNameView.setText(name);
                                sndContactPhoneView.setText(tel);
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {

                    }
                });

        // Copies into a fresh object so edits on this page leave the activity's loan unchanged
        // until commit.
        loan = new ApplyLoan();
        loan = copyLoan(loanActivity.getApplyLoan(), loan);

        // Built last because it needs loanActivity as its context.
        initSelectionDialog();
    }

    private void initSelectionDialog() {
        // One ListView, adapter and dialog are shared by all six pickers. The opening handler sets
        // listType and the items each time.
        selectionListView = new ListView(loanActivity);
        selectionAdapter = new SelectionAdapter(loanActivity);
        selectionListView.setAdapter(selectionAdapter);
        // On a pick, the chosen Selection's text goes to the view and its code goes to the loan.
        selectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SelectionAdapter adapter = ((SelectionAdapter) parent.getAdapter());
                String text = adapter.getSelection(position).text;
                String code = adapter.getSelection(position).code;
                // listType decides which loan field receives the pick: 1 marital status, 2
                // housing, 3 and 4 family relationships, 5 and 6 other contact relationships.
                switch (adapter.listType) {

                    case 1:
                        // If the chosen text matches this literal, the first relationship is fixed
                        // to the text below with code RF01, its view is disabled and the ext view
                        // is hidden, so neither can open the picker. Any other choice clears that
                        // relationship and enables it again, so a new marital choice always resets
                        // the first relationship.
                        if ("已婚".equals(text)) {
                            firstRelationshipView.setText("配偶");
                            firstRelationshipView.setEnabled(false);
                            firstRelationshipViewExt.setVisibility(View.INVISIBLE);
                            loan.fstFamilyMemberType = "RF01";
                        } else {
                            firstRelationshipView.setText("");
                            firstRelationshipView.setEnabled(true);
                            firstRelationshipViewExt.setVisibility(View.VISIBLE);
                            loan.fstFamilyMemberType = "";
                        }

                        maritalStatusView.setText(text);
                        loan.maritalStatus = code;
                        break;

                    case 2:
                        housingConditionsView.setText(text);
                        loan.housingConditions = code;
                        break;

                    case 3:
                        firstRelationshipView.setText(text);
                        loan.fstFamilyMemberType = code;
                        break;

                    case 4:
                        secondRelationshipView.setText(text);
                        loan.sndFamilyMemberType = code;
                        break;

                    case 5:
                        firstContactRelationshipView.setText(text);
                        loan.firstRelationship = code;
                        break;

                    case 6:
                        secondContactRelationshipView.setText(text);
                        loan.secondRelationship = code;
                        break;

                    default:
                        break;
                }

                // The dialog closes after every pick, including an unmatched listType.
                selectionDialog.dismiss();
            }
        });

        // Created with no content. Each opening handler sets the shared list view as its content
        // before calling show.
        selectionDialog = new Dialog(loanActivity, R.style.PickerDialog);
        selectionDialog.setOnShowListener(new DialogShowListener(loanActivity));
    }

    /**
     * Each input handler copies the field's full current text into the loan after every change,
     * including changes made by setText within this class.
     */
    @OnTextChanged(value = R.id.first_family_member_name,
            callback = AFTER_TEXT_CHANGED)
    public void firstFamilyMemberNameInput(Editable editable) {
        loan.fstFamilyMemberName = editable.toString();
    }

    @OnTextChanged(value = R.id.first_family_member_phone,
            callback = AFTER_TEXT_CHANGED)
    public void firstFamilyMemberPhoneInput(Editable editable) {
        loan.fstFamilyMemberMobile = editable.toString();
    }

    @OnTextChanged(value = R.id.first_family_member_address,
            callback = AFTER_TEXT_CHANGED)
    public void firstFamilyMemberAddressInput(Editable editable) {
        loan.fstFamilyMemberAddress = editable.toString();
    }

    @OnTextChanged(value = R.id.fst_contact_phone,
            callback = AFTER_TEXT_CHANGED)
    public void firstContactPhoneInput(Editable editable) {
        loan.firstContactMobile = editable.toString();
    }

    @OnTextChanged(value = R.id.fst_contact_name,
            callback = AFTER_TEXT_CHANGED)
    public void firstContactInput(Editable editable) {
        loan.firstContactName = editable.toString();
    }

    @OnTextChanged(value = R.id.second_family_member_name,
            callback = AFTER_TEXT_CHANGED)
    public void secondFamilyMemberNameInput(Editable editable) {
        loan.sndFamilyMemberName = editable.toString();
    }

    @OnTextChanged(value = R.id.second_family_member_phone,
            callback = AFTER_TEXT_CHANGED)
    public void secondFamilyMemberPhoneInput(Editable editable) {
        loan.sndFamilyMemberMobile = editable.toString();
    }

    @OnTextChanged(value = R.id.snd_contact_name,
            callback = AFTER_TEXT_CHANGED)
    public void secondContactNameInput(Editable editable) {
        loan.secondContactName = editable.toString();
    }

    @OnTextChanged(value = R.id.snd_contact_phone,
            callback = AFTER_TEXT_CHANGED)
    public void secondContactPhoneInput(Editable editable) {
        loan.secondContactMobile = editable.toString();
    }

    @OnTextChanged(value = R.id.second_family_member_address,
            callback = AFTER_TEXT_CHANGED)
    public void secondFamilyMemberAddressInput(Editable editable) {
        loan.sndFamilyMemberAddress = editable.toString();
    }

    /**
     * Sets listType before the items so the item click handler sends the pick to maritalStatus.
     * The list is parsed fresh from resources on every open.
     */
    @OnClick({R.id.marital_status, R.id.marital_status_ext})
    public void maritalStatusSelection() {
        selectionAdapter.listType = 1;
        selectionAdapter.setItems(
                StringUtils.parseSelections(getResources().getString(R.string.ms_marital_status)));
        selectionDialog.setContentView(selectionListView);
        selectionDialog.setTitle("婚姻状况");
        selectionDialog.show();
    }

    @OnClick({R.id.housing_conditions, R.id.housing_conditions_ext})
    public void housingConditionsSelection() {
        selectionAdapter.listType = 2;
        selectionAdapter.setItems(
                StringUtils.parseSelections(getResources().getString(R.string.ms_live_status)));
        selectionDialog.setContentView(selectionListView);
        selectionDialog.setTitle("住房类型");
        selectionDialog.show();
    }

    @OnClick({R.id.first_relationship,
            R.id.first_relationship_ext})
    public void firstRelationshipSelection() {
        selectionAdapter.listType = 3;
        ArrayList<Selection> selections = StringUtils.parseSelections(getResources().getString(R.string.ms_contact_relationship));
        // The full list is kept only when the type is already RF01. Otherwise one entry is removed
        // before the list is shown.
        if (!"RF01".equals(loan.fstFamilyMemberType)) {
            // Removes the spouse entry, or the first entry when there is none.
            int index = 0;
            for (int i = 0, j = selections.size(); i < j; i++) {
                if (selections.get(i).text.equals("配偶")) {
                    index = i;
                    break;
                }
            }
            selections.remove(index);
        }

        selectionAdapter.setItems(selections);
        selectionDialog.setContentView(selectionListView);
        selectionDialog.setTitle("关系");
        selectionDialog.show();
    }

    @OnClick({R.id.second_relationship,
            R.id.second_relationship_ext})
    public void secondRelationshipSelection() {
        // The second family member never sees the full list, because one entry is removed on every
        // open.
        selectionAdapter.listType = 4;
        ArrayList<Selection> selections = StringUtils.parseSelections(getResources().getString(R.string.ms_contact_relationship));
        // Removes the spouse entry, or the first entry when there is none.
        int index = 0;
        for (int i = 0, j = selections.size(); i < j; i++) {
            if (selections.get(i).text.equals("配偶")) {
                index = i;
                break;
            }
        }
        selections.remove(index);

        selectionAdapter.setItems(selections);
        selectionDialog.setContentView(selectionListView);
        selectionDialog.setTitle("关系");
        selectionDialog.show();
    }

    @OnClick({R.id.fst_contact_relationship,
            R.id.fst_contact_relationship_ext})
    public void firstContactRelationshipSelection() {
        // The other-contact pickers use a separate relationship list and show it unfiltered.
        selectionAdapter.listType = 5;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.ms_friend_contact_relationship)));
        selectionDialog.setContentView(selectionListView);
        selectionDialog.setTitle("关系");
        selectionDialog.show();
    }

    @OnClick({R.id.snd_contact_relationship,
            R.id.snd_contact_relationship_ext})
    public void secondContactRelationshipSelection() {
        selectionAdapter.listType = 6;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.ms_friend_contact_relationship)));
        selectionDialog.setContentView(selectionListView);
        selectionDialog.setTitle("关系");
        selectionDialog.show();
    }

    /**
     * The label and visibility are chosen from the old flag, and the flag is flipped last. From
     * collapsed, the remove label appears, the layout is shown and the flag becomes true. From
     * expanded, the add label returns, the layout is hidden, the second contact is reset and the
     * flag becomes false.
     */
    @OnClick(R.id.add_contact_count) public void addContactCount() {
        addContactCountView.setText(secondContactExpanded ? "+ 增加第二位其他联系人" : "- 删除第二位其他联系人");
        sndContactLayout.setVisibility(secondContactExpanded ? View.GONE : View.VISIBLE);
        if (secondContactExpanded) {
            resetSecondContact();
        }

        secondContactExpanded = !secondContactExpanded;
    }

    @OnClick(R.id.add_family_count) public void addFamilyCount() {
        addFamilyCountView.setText(
                secondFamilyExpanded ? "+ 增加第二位家庭成员" : "- 删除第二位家庭成员");
        secondFamilyMemberLayout.setVisibility(secondFamilyExpanded ? View.GONE : View.VISIBLE);
        if (secondFamilyExpanded) {
            // Turns the switcher off before the reset. The reset then sets sndAddressSameAsCurrent
            // to -1 and shows the address layout, whatever the switcher listener left.
            sndSwitcher.setOn(false);
            resetSecondFamilyMember();
        }

        secondFamilyExpanded = !secondFamilyExpanded;
    }

    @OnClick(R.id.first_family_local_contact) public void pickFirstFamilyLocalContact() {
        // Opens the system contact picker. Request code 229 is the one the contactChanges handler
        // maps to the first family member.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        loanActivity.startActivityForResult(contactPickerIntent, 229);
    }

    /**
     * Request code 231 maps to the first other contact in the contactChanges handler.
     */
    @OnClick(R.id.first_contact_local_contact) public void pickFirstContactLocalContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        loanActivity.startActivityForResult(contactPickerIntent, 231);
    }

    /**
     * Request code 230 maps to the second family member.
     */
    @OnClick(R.id.second_family_local_contact) public void pickSecondFamilyLocalContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        loanActivity.startActivityForResult(contactPickerIntent, 230);
    }

    /**
     * Request code 232 maps to the second other contact.
     */
    @OnClick(R.id.second_contact_local_contact) public void pickSecondContactLocalContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        loanActivity.startActivityForResult(contactPickerIntent, 232);
    }

    /**
     * Reset when it's collapsed.
     */
    private void resetSecondFamilyMember() {
        // Clears the loan fields first. The setText calls below fire the watchers, which clear the
        // same fields again.
        loan.sndFamilyMemberType = "";
        loan.sndFamilyMemberName = "";
        loan.sndFamilyMemberMobile = "";
        loan.sndFamilyMemberAddress = "";

        secondFamilyMemberName.setText("");
        secondFamilyMemberPhone.setText("");
        secondRelationshipView.setText("");
        secondMemberAddressView.setText("");
        // Matches the state of a switched-off, blank member, so no address is built for this
        // member at submit time.
        sndAddressSameAsCurrent = -1;
        secondMemberAddressLayout.setVisibility(View.VISIBLE);
        secondMemberAddressView.setText("");
    }

    private void resetSecondContact() {
        // With all three fields blank, a later refreshViews keeps the second contact block
        // collapsed.
        loan.secondContactMobile = "";
        loan.secondContactName = "";
        loan.secondRelationship = "";

        secondContactRelationshipView.setText("");
        sndContactNameView.setText("");
        sndContactPhoneView.setText("");
    }

    /**
     * Looks up province, city and district names one after another, each query started from the
     * previous step. On completion it fills the addresses and chooses between the confirm dialog
     * and a toast.
     */
    private void loadAreaNamesAndSubmit() {

        // Holds the province, city and district names in that order. It is a final array so the
        // anonymous callbacks can write into it.
        final String[] names = new String[3];

        areaDao.queryAreaName(loan.curProvince)
                .flatMap(new Func1<Cursor, Observable<Cursor>>() {
                    @Override public Observable<Cursor> call(Cursor cursor) {
                        // Keeps the area_name of the last row; if there are no rows, the slot
                        // stays unset. The cursor is closed before the next query is returned.
                        while (cursor.moveToNext()) {
                            names[0] = cursor.getString(cursor.getColumnIndex("area_name"));
                        }

                        cursor.close();

                        return areaDao.queryAreaName(loan.curCity);
                    }
                })
                .flatMap(new Func1<Cursor, Observable<Cursor>>() {
                    @Override public Observable<Cursor> call(Cursor cursor) {
                        while (cursor.moveToNext()) {
                            names[1] = cursor.getString(cursor.getColumnIndex("area_name"));
                        }

                        cursor.close();

                        return areaDao.queryAreaName(loan.curDistrict);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<Cursor>(app) {
                    @Override public void onNext(Cursor cursor) {
                        while (cursor.moveToNext()) {
                            names[2] = cursor.getString(cursor.getColumnIndex("area_name"));
                        }

                        cursor.close();
                    }

                    @Override public void onFinished() {

                    }

                    // Overridden empty, so an error ends the chain without onCompleted and neither
                    // the dialog nor the toast appears.
                    @Override public void onError(Throwable e) {

                    }

                    @Override public void onCompleted() {
                        // Example: names P, C and D with town T, street S and unit U give PCDTSU.
                        // With the switcher off, the address already typed into loan is kept.
                        if (fstAddressSameAsCurrent) {
                            loan.fstFamilyMemberAddress =
                                    names[0] + names[1] + names[2] + loan.curTown + loan.curStreet
                                            + loan.curUnitNumber;
                        }

                        if (sndAddressSameAsCurrent == 1) {
                            loan.sndFamilyMemberAddress =
                                    names[0] + names[1] + names[2] + loan.curTown + loan.curStreet
                                            + loan.curUnitNumber;
                        }

                        // The second family member's info must be either complete or empty.
                        if (!StringUtils.isBlank(loan.sndFamilyMemberMobile)
                                && !StringUtils.isBlank(loan.sndFamilyMemberName) && !StringUtils.isBlank(
                                loan.sndFamilyMemberType)
                                || StringUtils.isBlank(loan.sndFamilyMemberMobile) && StringUtils.isBlank(loan.sndFamilyMemberName) && StringUtils.isBlank(loan.sndFamilyMemberType)) {
                            showConfirmDialog();
                        } else {
                            // Reached for a partly filled second member, for example name and
                            // mobile entered with no relationship type.
                            showToastRes(R.string.toast_third_party_request);
                        }
                    }
                });
    }

    /**
     * Shows a summary built from the working loan: principal, loanInstallment, loanFor shown as
     * its text from the loan-for list, repayMoneyMonth and bankNumber. Back only closes the
     * dialog; Commit saves and submits.
     */
    final void showConfirmDialog() {
        final View view = View.inflate(loanActivity, R.layout.fragment_loan_final, null);
        ((TextView) view.findViewById(R.id.dialog_principal)).setText(loan.principal + "元");
        ((TextView) view.findViewById(R.id.dialog_installment)).setText(
                loan.loanInstallment + "期");
        ((TextView) view.findViewById(R.id.dialog_usage)).setText(
                StringUtils.getSelectionText(loan.loanFor, StringUtils.parseSelections(getResources().getString(R.string.ms_loan_for))));
        ((TextView) view.findViewById(R.id.dialog_pay)).setText(
                loan.repayMoneyMonth);
        ((TextView) view.findViewById(R.id.dialog_card)).setText(loan.bankNumber);

        final AlertDialog dialog = new AlertDialog.Builder(loanActivity).setView(view).create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Replaces the window's default background and sets the dim behind the dialog to half
        // strength.
        window.setBackgroundDrawable(new BitmapDrawable());
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);

        view.findViewById(R.id.final_back).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.final_commit).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Writes the working copy into the activity's loan before asking it to submit, so
                // submitCurrentPage sees this page's edits and the built addresses.
                copyLoan(loan, loanActivity.getApplyLoan());
                loanActivity.submitCurrentPage();

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Copies only the listed fields from src to dst and returns dst; other fields of dst are left
     * alone. Besides this page's fields, it carries the summary and current-address fields that
     * showConfirmDialog and loadAreaNamesAndSubmit read from the working copy.
     */
    private ApplyLoan copyLoan(ApplyLoan src, ApplyLoan dst) {
        dst.maritalStatus = src.maritalStatus;
        dst.housingConditions = src.housingConditions;
        dst.fstFamilyMemberType = src.fstFamilyMemberType;
        dst.fstFamilyMemberName = src.fstFamilyMemberName;
        dst.fstFamilyMemberMobile = src.fstFamilyMemberMobile;
        dst.fstFamilyMemberAddress = src.fstFamilyMemberAddress;
        dst.sndFamilyMemberType = src.sndFamilyMemberType;
        dst.sndFamilyMemberName = src.sndFamilyMemberName;
        dst.sndFamilyMemberMobile = src.sndFamilyMemberMobile;
        dst.sndFamilyMemberAddress = src.sndFamilyMemberAddress;
        dst.firstRelationship = src.firstRelationship;
        dst.firstContactMobile = src.firstContactMobile;
        dst.firstContactName = src.firstContactName;
        dst.secondRelationship = src.secondRelationship;
        dst.secondContactName = src.secondContactName;
        dst.secondContactMobile = src.secondContactMobile;

        dst.principal = src.principal;
        dst.loanInstallment = src.loanInstallment;
        dst.loanFor = src.loanFor;
        dst.repayMoneyMonth = src.repayMoneyMonth;
        dst.bankNumber = src.bankNumber;
        dst.curProvince = src.curProvince;
        dst.curCity = src.curCity;
        dst.curDistrict = src.curDistrict;
        dst.curTown = src.curTown;
        dst.curStreet = src.curStreet;
        dst.curUnitNumber = src.curUnitNumber;

        return dst;
    }

    @Override public String pageName() {
        return "loans_page_4";
    }

    /**
     * Unsubscribes both streams before unbinding, so no page or contact event reaches the views
     * after their fields are nulled.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        if (pageSubscription != null && !pageSubscription.isUnsubscribed()) {
            pageSubscription.unsubscribe();
        }

        if (contactSubscription != null && !contactSubscription.isUnsubscribed()) {
            contactSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
    }

    @Override public void call(Integer event) {
        // Only the event value 2 triggers a redraw; any other value is ignored.
        if (event == 2) {
            refreshViews();
        }
    }

    /**
     * Reloads the working copy from the activity and redraws the whole page from it.
     */
    private void refreshViews() {
        if (loan == null) {
            loan = new ApplyLoan();
        }
        // Copies into the existing object, so the activity's values overwrite any edits on this
        // page that were not committed.
        if (loanActivity.getApplyLoan() != null) {
            loan = copyLoan(loanActivity.getApplyLoan(), loan);
        }

        // Both connecting lines and all three step markers are restyled; the family marker gets a
        // different drawable from the other two.
        nextView.setText(R.string.ms_next_text);
        stepBaseView.setBackgroundResource(R.drawable.circle_step);
        stepBaseText.setTextColor(getResources().getColor(R.color.step_text_blue));
        baseLine.setBackgroundResource(R.drawable.dash_line_step);
        stepOccupationView.setBackgroundResource(R.drawable.circle_step_occupation);
        stepOccupationText.setTextColor(getResources().getColor(R.color.step_text_blue));
        occupationLine.setBackgroundResource(R.drawable.dash_line_step);
        stepFamilyView.setBackgroundResource(R.drawable.circle_step_blue);
        stepFamilyText.setTextColor(getResources().getColor(R.color.step_text_blue));

        // Except for selection texts.
        firstFamilyMemberName.setText(loan.fstFamilyMemberName);
        firstFamilyMemberPhone.setText(loan.fstFamilyMemberMobile);
        firstMemberAddressView.setText(loan.fstFamilyMemberAddress);
        secondFamilyMemberName.setText(loan.sndFamilyMemberName);
        secondFamilyMemberPhone.setText(loan.sndFamilyMemberMobile);
        secondMemberAddressView.setText(loan.sndFamilyMemberAddress);
        // Reads the page's own three-state field, which the copied loan does not carry.
        secondMemberAddressLayout.setVisibility(sndAddressSameAsCurrent == 1 ? View.GONE : View.VISIBLE);
        fstContactNameView.setText(loan.firstContactName);
        fstContactPhoneView.setText(loan.firstContactMobile);
        sndContactNameView.setText(loan.secondContactName);
        sndContactPhoneView.setText(loan.secondContactMobile);

        // Selection texts.
        maritalStatusView.setText(StringUtils.getSelectionText(loan.maritalStatus,
                StringUtils.parseSelections(getResources().getString(R.string.ms_marital_status))));
        housingConditionsView.setText(StringUtils.getSelectionText(loan.housingConditions,
                StringUtils.parseSelections(getResources().getString(R.string.ms_live_status))));
        // A marital code of MG02 fixes the first relationship as the picker's first case does:
        // fixed text, disabled view, hidden ext view and type RF01.
        if ("MG02".equals(loan.maritalStatus)) {
            firstRelationshipView.setText("配偶");
            firstRelationshipView.setEnabled(false);
            firstRelationshipViewExt.setVisibility(View.INVISIBLE);
            loan.fstFamilyMemberType = "RF01";
        } else {
            String fstRelationTxt =
                    StringUtils.getSelectionText(loan.fstFamilyMemberType, StringUtils.parseSelections(getResources().getString(R.string.ms_contact_relationship)));
            // A code with no text in the list is cleared from the loan, so an unknown code is not
            // carried forward.
            if (StringUtils.isBlank(fstRelationTxt)) {
                loan.fstFamilyMemberType = "";
            }
            firstRelationshipView.setText(fstRelationTxt);
        }

        String sndRelationTxt =
                StringUtils.getSelectionText(loan.sndFamilyMemberType, StringUtils.parseSelections(getResources().getString(R.string.ms_contact_relationship)));
        if (StringUtils.isBlank(sndRelationTxt)) {
            loan.sndFamilyMemberType = "";
        }
        secondRelationshipView.setText(sndRelationTxt);

        String fstContactRelation =
                StringUtils.getSelectionText(loan.firstRelationship, StringUtils.parseSelections(getResources().getString(R.string.ms_friend_contact_relationship)));
        if (StringUtils.isBlank(fstContactRelation)) {
            loan.firstRelationship = "";
        }
        firstContactRelationshipView.setText(fstContactRelation);
        String sndContactRelation =
                StringUtils.getSelectionText(loan.secondRelationship, StringUtils.parseSelections(getResources().getString(R.string.ms_friend_contact_relationship)));
        if (StringUtils.isBlank(sndContactRelation)) {
            loan.secondRelationship = "";
        }
        secondContactRelationshipView.setText(sndContactRelation);

        // Add more of family member.
        if (StringUtils.isBlank(loan.sndFamilyMemberType) && StringUtils.isBlank(
                loan.sndFamilyMemberName) && StringUtils.isBlank(
                loan.sndFamilyMemberMobile) && StringUtils.isBlank(loan.sndFamilyMemberAddress)) {
            secondFamilyExpanded = false;
            addFamilyCountView.setText("+ 增加第二位家庭成员");
            addFamilyCountView.setVisibility(View.VISIBLE);
            secondFamilyMemberLayout.setVisibility(View.GONE);
        } else {
            secondFamilyExpanded = true;
            addFamilyCountView.setText("- 删除第二位家庭成员");
            secondFamilyMemberLayout.setVisibility(View.VISIBLE);
        }

        // Add more of other contact.
        if (StringUtils.isBlank(loan.secondContactName) && StringUtils.isBlank(
                loan.secondRelationship) && StringUtils.isBlank(loan.secondContactMobile)) {
            secondContactExpanded = false;
            addContactCountView.setText("+ 增加第二位其他联系人");
            sndContactLayout.setVisibility(View.GONE);
        } else {
            secondContactExpanded = true;
            addContactCountView.setText("- 删除第二位其他联系人");
            sndContactLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.next_button) public void onNextButtonClick() {
        // Does nothing when initLoanData found no host.
        if (loanActivity == null) return;
        // && short-circuits, so the distinctness check runs only after the family-contact check
        // passes. Area names are loaded only when both ApplyLoanValidator checks return true.
        if (ApplyLoanValidator.validateFamilyContacts(loan) && ApplyLoanValidator.validateContactsDistinct(
                loan)) {
            loadAreaNamesAndSubmit();
        }
    }
}
