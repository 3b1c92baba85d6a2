/*
 * Runs one login request off the main thread and reports to its listeners. onPreExecute calls
 * onPrepare on each non-null listener. doInBackground calls requestLogin with the stored key,
 * record and listeners, and onPostExecute hands the string result to notifyListeners. Subclasses
 * supply requestLogin and notifyListeners, and AsyncTask runs the first and last steps on the main
 * thread.
 */
package com.huawei.hedex.mobile.module.login;

import android.os.AsyncTask;

/**
 * 登录处理的异步任务
 */
abstract class LoginTask extends AsyncTask<Void, Void, String>
{

    /**
     * 异步登录的时候，标识
     */
    private String key;

    private LoginListener[] listeners = null;

    private LoginInfo loginInfo = null;

    public LoginTask(String type, LoginInfo loginInfo, LoginListener... listeners)
    {
        super();
        this.key = type;
        this.listeners = listeners;
        this.loginInfo = loginInfo;
    }

    public abstract String requestLogin(String type, LoginInfo loginInfo, LoginListener... listener);

    protected String runInBackground(Void... voids)
    {
        return requestLogin(key, loginInfo, listeners);
    }

    protected void onResult(String result)
    {
        notifyListeners(result, listeners);
    }

    public abstract void notifyListeners(String result, LoginListener... listeners);

    @Override
    protected String doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(String msg)
    {
        onResult(msg);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // A null array or null entries are skipped here, but notifyListeners receives the array
        // exactly as given.
        if (listeners != null)
        {
            for (LoginListener listener : listeners)
            {
                if (listener != null)
                {
                    listener.onPrepare(key, loginInfo);
                }
            }
        }
    }

}
