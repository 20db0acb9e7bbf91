/*
 * Fetches and shows the details of one loan: amount, rate, dates, term, purpose, repayment method,
 * borrower and bank data. initView reads loanNo from the arguments and posts it to the details
 * endpoint. API_All repeats that request. The response is parsed with Gson into entry, and each
 * bound text view is filled from it. The two card numbers and the ID number are masked before
 * display.
 */
package com.example.cjn.myapplication.Fragment.HuanKuan;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.example.cjn.myapplication.Base.BaseFragment;
import com.example.cjn.myapplication.Entry.AT_JieKuan_ShuoMing_Entry;
import com.example.cjn.myapplication.OKHttpUtils.CallBackUtil;
import com.example.cjn.myapplication.OKHttpUtils.OkhttpUtil;
import com.example.cjn.myapplication.R;
import com.example.cjn.myapplication.Utils.StringUtil;
import com.example.cjn.myapplication.Utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AT_JieKuanShuoMing_Fragment extends BaseFragment {
    @BindView(R.id.at_jksm_loanamount)
    TextView at_jksm_loanamount;
    @BindView(R.id.at_jksm_bankcardno)
    TextView at_jksm_bankcardno;
    @BindView(R.id.at_jksm_dayrate)
    TextView at_jksm_dayrate;
    @BindView(R.id.at_jksm_grantdate)
    TextView at_jksm_grantdate;
    @BindView(R.id.at_jksm_interestdate)
    TextView at_jksm_interestdate;
    @BindView(R.id.at_jksm_lastdate)
    TextView at_jksm_lastdate;
    @BindView(R.id.at_jksm_day)
    TextView at_jksm_day;
    @BindView(R.id.at_jksm_loandeadline)
    TextView at_jksm_loandeadline;
    @BindView(R.id.at_jksm_loanpurpose)
    TextView at_jksm_loanpurpose;
    @BindView(R.id.at_jksm_repaymethod)
    TextView at_jksm_repaymethod;
    @BindView(R.id.at_jksm_bankcardno1)
    TextView at_jksm_bankcardno1;
    @BindView(R.id.at_jksm_custname)
    TextView at_jksm_custname;
    @BindView(R.id.at_jksm_idcard)
    TextView at_jksm_idcard;
    @BindView(R.id.at_jksm_bank)
    TextView at_jksm_bank;
    String loanNo = "";
    /**
     * Replaced by each details response. It starts as a default instance.
     */
    AT_JieKuan_ShuoMing_Entry entry = new AT_JieKuan_ShuoMing_Entry();
    /**
     * loanNo is stored with putSerializable and read back with getString in initView.
     */
    public static AT_JieKuanShuoMing_Fragment newInstance(String LoanNo) {
        AT_JieKuanShuoMing_Fragment fragment = new AT_JieKuanShuoMing_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("loanNo", LoanNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.at_jiekuanshuoming_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loanNo = getArguments().getString("loanNo");
        // The request is asynchronous, so initall runs before any response arrives.
        Api_details(loanNo);
        initall();

    }

    /**
     * Re-requests the details with the loanNo read in initView, refreshing every label.
     */
    public void API_All() {
        Api_details(loanNo);
    }

    public void initall() {

    }


    public void Api_details(String loanNo) {
        Map<String, String> params = new HashMap<>();
        String key = Utils.getRandomValue();
        params.put("key16", key);
        params.put("loanNo", loanNo);
        OkhttpUtil.okHttpPost("https://cashloan.example/cashLoanApi/repay/details", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                DismissLoadDialog();
            }

            @Override
            public void onResponse(String response) {
                DismissLoadDialog();
                Gson gson = new Gson();
                entry = gson.fromJson(response.toString(), AT_JieKuan_ShuoMing_Entry.class);
                at_jksm_loanamount.setText(StringUtil.num2thousand00(entry.getData().getLoanDetailsJson().getLoanAmount()) + "元");
                // Mask all but the first and last four digits of the card number
                String stars = "";
                String bankcardno = entry.getData().getLoanDetailsJson().getBankcardNo();
                // The loop builds length − 8 stars, and replace swaps indices 4 up to length − 4
                // for them. A 16-digit card gives 8 stars over indices 4–11, so the first and last
                // four digits stay. An 8-character number gets no stars and shows in full.
                for (int i = 0; i < bankcardno.length() - 8; i++) {
                    stars += "*";
                }
                StringBuilder sb = new StringBuilder(bankcardno);
                sb.replace(4, bankcardno.length() - 4, stars);
                at_jksm_bankcardno.setText(sb.toString() + "");
                at_jksm_dayrate.setText(entry.getData().getLoanDetailsJson().getDayRate() + "");
                at_jksm_grantdate.setText(entry.getData().getLoanDetailsJson().getGrantDate() + "");
                at_jksm_interestdate.setText(entry.getData().getLoanDetailsJson().getInterestDate() + "");
                at_jksm_lastdate.setText(entry.getData().getLoanDetailsJson().getLastDate() + "");
                at_jksm_day.setText(entry.getData().getLoanDetailsJson().getDay() + "");
                at_jksm_loandeadline.setText(entry.getData().getLoanDetailsJson().getLoanDeadline() + "");
                at_jksm_loanpurpose.setText(entry.getData().getLoanDetailsJson().getLoanPurpose() + "");
                at_jksm_repaymethod.setText(entry.getData().getLoanDetailsJson().getRepayMethod() + "");
                // Reset so the second card's mask is not appended to the first card's stars.
                stars = "";
                String grantBankcardNo = entry.getData().getLoanDetailsJson().getGrantBankcardNo();
                // Same masking as the first card, applied to the grant card number.
                for (int i = 0; i < grantBankcardNo.length() - 8; i++) {
                    stars += "*";
                }
                StringBuilder grantBankcardNosb = new StringBuilder(grantBankcardNo);
                grantBankcardNosb.replace(4, grantBankcardNo.length() - 4, stars);
                at_jksm_bankcardno1.setText(grantBankcardNosb.toString() + "");
                at_jksm_custname.setText(entry.getData().getLoanDetailsJson().getCustName() + "");

                String idCard = entry.getData().getLoanDetailsJson().getIdCard();
                StringBuilder idCardsb = new StringBuilder(idCard);
                // Everything from index 12 to the end becomes exactly six stars. An 18-character
                // ID keeps its first 12 characters and stays 18 long, while a 15-character one
                // becomes 18 (12 kept plus 6 stars).
                idCardsb.replace(12, idCard.length(), "******");
                at_jksm_idcard.setText(idCardsb.toString() + "");
                at_jksm_bank.setText(entry.getData().getLoanDetailsJson().getBank() + "");
            }

            @Override
            public void Errordata(String err_msg) {
                // Error data only hides the loader, and the labels keep their previous text.
                DismissLoadDialog();
            }
        });
    }
}
