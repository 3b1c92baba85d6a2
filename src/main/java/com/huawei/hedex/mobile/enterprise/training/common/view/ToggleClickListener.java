package com.huawei.hedex.mobile.enterprise.training.common.view;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final ListViewExt owner;

    ToggleClickListener(ListViewExt parent){
        this.owner = parent;
    }

    @Override
    public void onClick(View paramView) {
        // Ignored in state 3. Otherwise it switches to state 2 over slideDistance and starts the
        // menu animation.
        if (owner.slideController.getCurrentState() != 3) {
            owner.slideController.changeState(2, owner.slideDistance);
            owner.menuAnimator.start();
            owner.toggled = true;
        }
    }
}
