/*
 * A keyword search over goods. initView() reads the "type" and "typeId" arguments and wires the
 * search button and an adapter over goodsDatas. onClick() checks the keyword, hides the keyboard
 * and calls search(), which picks an endpoint by type. searchCallback flattens every returned
 * group into goodsDatas and switches between the list and the no-data view. The callback clears
 * and refills the same list object that was passed to the adapter, then notifies the adapter.
 */
package com.fenmerix.guoranhaomerchant.fragment.merchant_library;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenmerix.guoranhaomerchant.R;
import com.fenmerix.guoranhaomerchant.adapter.recyclerview.MerchantSearchRightGoods1Adapter;
import com.fenmerix.guoranhaomerchant.base.BaseFragment;
import com.fenmerix.guoranhaomerchant.https.MyHttpRequest;
import com.fenmerix.guoranhaomerchant.https.RequestCallback;
import com.fenmerix.guoranhaomerchant.https.UrlInterface;
import com.fenmerix.guoranhaomerchant.model.GoodsToCategoryModel;
import com.fenmerix.guoranhaomerchant.utils.CommentUtil;
import com.fenmerix.guoranhaomerchant.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据关键词搜索商品库
 * Results are grouped by second-level category, with the same add/undo buttons as the category
 * page. Nothing is loaded until a keyword is searched.
 */
public class MerchantToKeywordFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_keyword;
    private TextView tv_keyword_search;
    private RecyclerView rv_keyword_goods;
    private LinearLayout ll_no_data_keyword;
    private MerchantSearchRightGoods1Adapter goodsAdapter;
    /**
     * The adapter is built over this list object, so it is refilled in place and never reassigned.
     */
    private List<GoodsToCategoryModel.DataBean.GoodsTypeSecondVOBean> goodsDatas = new ArrayList<>();

    private String type;
    private String typeId;
    /**
     * Fixed at "1" and sent only with the whole-library search.
     */
    private String searchType = "1";

    public MerchantToKeywordFragment() {
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_merchant_keyword;
    }

    @Override
    protected void initView(View view) {
        // The fragment needs arguments carrying both strings; they are read once here.
        type = getArguments().getString("type");
        typeId = getArguments().getString("typeId");

        et_keyword = view.findViewById(R.id.et_keyword);
        tv_keyword_search = view.findViewById(R.id.tv_keyword_search);
        rv_keyword_goods = view.findViewById(R.id.rv_keyword_goods);
        ll_no_data_keyword = view.findViewById(R.id.ll_no_data_keyword);
        // This is the only view given this listener, so onClick handles just its id.
        tv_keyword_search.setOnClickListener(this);

        rv_keyword_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This page is not given a kind or a combo, so adds go to the shop (type "2") or to the
        // activity typeId (type "1").
        goodsAdapter = new MerchantSearchRightGoods1Adapter(type, typeId, "", "", goodsDatas, getActivity());
        rv_keyword_goods.setAdapter(goodsAdapter);
    }

    @Override
    protected void initHttpData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_keyword_search:
                String keyWord = et_keyword.getText().toString().trim();
                // Input is trimmed first, so a keyword of only spaces counts as empty.
                if (keyWord.equals("")) {
                    showToast("请输入关键词");
                    return;
                }
                // Hides the soft keyboard before the request starts.
                CommentUtil.closeInput(tv_keyword_search);
                search(keyWord);
                break;
        }
    }

    private void search(String keyWord) {
        // "1" searches within typeId, "2" searches the whole goods library.
        if (type.equals("1")) {
            MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsInfoSearchList(SPUtil.getString("firmId"), typeId, keyWord), searchCallback);
        } else if (type.equals("2")) {
            // The firm id comes from shared preferences under "firmId". A type other than "1" or
            // "2" sends no request, and the old results stay shown.
            MyHttpRequest.getInstance().post(getActivity(), UrlInterface.goodsLibraryList(SPUtil.getString("firmId"), searchType, keyWord), searchCallback);
        }
    }

    private RequestCallback searchCallback = new RequestCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSucceed(String result) {
            GoodsToCategoryModel goodsToCategoryModel = new Gson().fromJson(result, GoodsToCategoryModel.class);
            List<GoodsToCategoryModel.DataBean> data = goodsToCategoryModel.getData();
            // Clearing before refilling makes each search replace the previous results. If data is
            // null the list ends up empty, which leads to the toast and the no-data view.
            goodsDatas.clear();
            // Every first-level category's groups go into one list.
            if (data != null) {
                for (GoodsToCategoryModel.DataBean dataBean : data) {
                    if (dataBean.getGoodsTypeSecondVO() != null) {
                        goodsDatas.addAll(dataBean.getGoodsTypeSecondVO());
                    }
                }
            }
            goodsAdapter.notifyDataSetChanged();
            // Example: two first-level categories holding 2 and 3 groups give 5 items, and the
            // list is shown.
            if (goodsDatas.size() > 0) {
                rv_keyword_goods.setVisibility(View.VISIBLE);
                ll_no_data_keyword.setVisibility(View.GONE);
            } else {
                showToast("当前暂无搜索到商品");
                rv_keyword_goods.setVisibility(View.GONE);
                ll_no_data_keyword.setVisibility(View.VISIBLE);
            }
        }

        // On failure the previous results stay shown; the toast with the message comes from
        // MyHttpRequest.deliver.
        @Override
        public void onFailed(String emsg) {
        }

        @Override
        public void onFinish() {

        }
    };
}
