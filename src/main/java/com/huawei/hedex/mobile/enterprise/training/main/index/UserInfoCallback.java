/*
 * Turns the user info response into a UserInfoEntity for the presenter's view, or clears the shown
 * info on error.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import android.text.TextUtils;

import com.huawei.hedex.mobile.common.component.http2.HttpCallback;
import com.huawei.hedex.mobile.common.utility.JsonUtils;
import com.huawei.hedex.mobile.enterprise.training.common.entity.UserInfoEntity;

import org.json.JSONObject;

class UserInfoCallback implements HttpCallback<JSONObject>
{
    final IndexPresenter presenter;
    final boolean fromLogin;

    UserInfoCallback(IndexPresenter p, boolean f)
    {
        presenter = p;
        fromLogin = f;
    }

    @Override
    public void onError(int code, String message, String strData)
    {
        presenter.getView().showUserInfo(null);
        // The refreshing state is set only when the message is the string 201, and it is set to
        // the fromLogin value captured at construction. Any other error just clears the user info.
        if("201".equals(message))
        {
            presenter.getView().setRefreshing(fromLogin);
        }
  }

    @Override
    public void onSuccess(JSONObject jsonObject)
    {
        String phone = JsonUtils.getString(jsonObject, "phone");
        String email = JsonUtils.getString(jsonObject, "email");
        String name = JsonUtils.getString(jsonObject, "name");
        String score = JsonUtils.getString(jsonObject, "score");

        UserInfoEntity model = new UserInfoEntity();
        model.setEmail(email);
        model.setName(name);
        model.setPhone(phone);

        // The score is set only from a non-empty, digits-only string: 85 becomes 85, while -5 or
        // 8.5 leave it unset.
        if(!TextUtils.isEmpty(score) && TextUtils.isDigitsOnly(score))
        {
            model.setScoure(Integer.parseInt(score));
        }

        presenter.getView().showUserInfo(model);
    }
}
