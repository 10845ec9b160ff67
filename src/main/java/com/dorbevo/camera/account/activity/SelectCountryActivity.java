/*
 * Asks the presenter for the country list when it is created. When showCountryList arrives, it
 * fills a plain ListView with one "region +code" row per entry. Tapping a row returns the matching
 * CountryCode under EXTRA_COUNTRY_CODE with RESULT_OK. Leaving any other way returns no data, and
 * both callers act only on RESULT_OK.
 */
package com.dorbevo.camera.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.dorbevo.R;
import com.dorbevo.camera.account.presenter.ISelectCountryPresenter;
import com.dorbevo.camera.account.presenter.SelectCountryPrensenterImpl;
import com.dorbevo.camera.account.view.ISelectCountryView;
import com.dorbevo.camera.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries and regions the platform offers; the one tapped goes back to the caller.
 */
public class SelectCountryActivity extends BaseActivity implements ISelectCountryView {
    /**
     * SignInActivity and VerifyAccountActivity read the chosen country under this key in their
     * onActivityResult.
     */
    static final String EXTRA_COUNTRY_CODE = "countryCode";

    private ListView lvCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        lvCountry = findViewById(R.id.lvCountry);
        // The presenter is kept only in this local variable; nothing else in the class calls it.
        ISelectCountryPresenter presenter = new SelectCountryPrensenterImpl(this);
        presenter.obtainCountryList();
    }

    @Override
    public void showCountryList(CountryCodeResult countryCodeResult) {
        // The names are built in the same order as countryCodes, so a row position indexes both
        // lists; for example tapping row 3 returns countryCodes.get(3).
        final List<CountryCode> countryCodes = countryCodeResult.getCountryCodes();
        List<String> names = new ArrayList<>();
        for (CountryCode countryCode : countryCodes) {
            // For example, region name "Spain" with phone code 34 becomes the row "Spain +34".
            names.add(countryCode.getRegionName() + " +" + countryCode.getPhoneCode());
        }
        lvCountry.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvCountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // countryCodes is final so that the listener can capture it; the whole CountryCode
                // object goes back, not the displayed text.
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_COUNTRY_CODE, countryCodes.get(position)));
                finish();
            }
        });
    }
}
