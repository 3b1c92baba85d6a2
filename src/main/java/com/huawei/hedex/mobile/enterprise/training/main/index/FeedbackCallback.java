/*
 * Turns the feedback request's loader events into calls on the presenter's UserView, logging under
 * the presenter's tag. onStart puts the view into its refresh state, onError forwards the loader's
 * code and message, and onSuccess reads the string errorcode from a ContentEntity head and maps it
 * to a view call. Parse failures become code 2 for a non-numeric errorcode and code 3 for a JSON
 * failure, the same values as the presenter's constants.
 */
package com.huawei.hedex.mobile.enterprise.training.main.index;

import com.huawei.hedex.mobile.common.utility.Logger;
import com.huawei.hedex.mobile.enterprise.training.common.core.ContentListener;
import com.huawei.hedex.mobile.enterprise.training.common.entity.BaseEntity;
import com.huawei.hedex.mobile.enterprise.training.common.entity.ContentEntity;

import org.json.JSONException;

class FeedbackCallback implements ContentListener
{
	final FeedbackPresenter presenter;

	FeedbackCallback(FeedbackPresenter presenter) {
		this.presenter = presenter;
    }

	@Override
	public void onError(int errorcode, String _message) {
		presenter.getView().showError(errorcode, _message);
		Logger.debug(presenter.tag, "[onFailed] error code : " + errorcode);
		Logger.debug(presenter.tag, "[onFailed] message : " + _message);
    }

	@Override
	public void onSuccess(BaseEntity<?> _entity) {
		// A result of any other entity type is ignored, so the view receives no call at all.
		if (_entity instanceof ContentEntity) {
			try {
				ContentEntity entity = (ContentEntity) _entity;

				Logger.debug(presenter.tag, "[onSuccessed] entity : " + entity.asString());

				// The head stores the code as a string; for example "105" parses to 105, while a
				// missing key or a non-numeric value ends in one of the catch blocks below.
				int code = Integer.valueOf(entity.getHead().getString("errorcode"));

				// Code 0 is reported through showSuccess with "success", and 105 and 201 map to
				// errors. Any other code causes no view call.
				if (code == 0) {
					presenter.getView().showSuccess(code, "success");
                }
				else if (105 == code) {
					presenter.getView().showError(code, "illegal params");
				}
				else if (201 == code) {
					presenter.getView().showError(code, "user not login system");
                }
            }
			catch (NumberFormatException e) {
				presenter.getView().showError(2, "number format error");
			}
			catch (JSONException e) {
				presenter.getView().showError(3, "json exception");
            }

        }
    }

	@Override
	public void onStart(String _url) {
		presenter.getView().onRefresh();
		Logger.debug(presenter.tag, "[onStart] url : " + _url);
    }
}
