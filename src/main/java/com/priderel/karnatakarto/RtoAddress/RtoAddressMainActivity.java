/*
 * Lists office addresses. onCreate sets the layout and finds the RecyclerView, then loadAddresses
 * attaches an adapter to the field list and fills that list from the address raw JSON resource.
 * The adapter holds the same list, so entries appended after setAdapter are the ones it shows.
 */
package com.priderel.karnatakarto.RtoAddress;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.priderel.karnatakarto.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RtoAddressMainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    RtoAddressAdapter adapter;
    List<RtoAddressItem> addressList;

    public RtoAddressMainActivity() {
        // The list is created before onCreate so the adapter can share it from the start.
        addressList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rto_address_main);
        recyclerView = (RecyclerView) findViewById(R.id.list_view);
        recyclerView.setFocusable(false);
        loadAddresses();
    }

    private void loadAddresses(){
        adapter = new RtoAddressAdapter(this,addressList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The resource is copied byte by byte into memory; on an IOException whatever bytes were
        // read are still parsed.
        InputStream is = getApplicationContext().getResources().openRawResource(R.raw.address);
        ByteArrayOutputStream byt=new ByteArrayOutputStream();

        int bytes;
        try {
            while ((bytes = is.read()) != -1) {
                byt.write(bytes);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray json;
        try {
            json = new JSONArray(byt.toString());
            // A missing key such as RTO_ARTO_CODE throws a JSONException that ends the loop,
            // keeping the earlier offices in the list.
            for (int i = 0; i < json.length() ; i++) {
                JSONObject address = json.getJSONObject(i);
                RtoAddressItem item = new RtoAddressItem();
                // RTO_ARTO feeds office and RTO_ARTO_CODE feeds code; the other four keys map to
                // the fields of the same names.
                item.setOffice(address.getString("RTO_ARTO"));
                item.setCode(address.getString("RTO_ARTO_CODE"));
                item.setAddress(address.getString("ADDRESS"));
                item.setPhone(address.getString("PHONE"));
                item.setEmail(address.getString("EMAIL"));
                item.setMobile(address.getString("MOBILE"));
                addressList.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
        }
    }


}
