/*
 * Task that, once run by TaskExecutor, asks its AuthController to validate the login request and,
 * only if that check passes, attaches any phone value from SdkUtils and starts the request;
 * results reach the stored ResultCallback.
 */
package app.oauth.core;

import android.content.Context;
import android.text.TextUtils;

public class LoginAuthTask extends TaskExecutor.SafeTask {

	public final AuthController sdk;
	public final ResultCallback listener;
	public final String appId;
	public final String appKey;
	public final AuthRequest request;
	public LoginAuthTask(AuthController sdk,Context context,AuthRequest taskRequest, AuthRequest request,
                         String appId, String appKey, ResultCallback resultListener) {
		super(context, taskRequest);
		this.sdk = sdk;
		this.request = request;
		this.appId = appId;
		this.appKey = appKey;
		this.listener = resultListener;
	}

	@Override
	public void perform() {
		if(sdk.checkRequest(request, appId, appKey, "loginAuth", 3, listener)){
			String scrip = SdkUtils.getPhoneScrip(sdk.context);
			// Only a non-empty value is stored, so otherwise the request carries no phonescrip key
			// at all.
			if(!TextUtils.isEmpty(scrip)){
				request.putString("phonescrip", scrip);
			}
			sdk.startRequest(request);
		}
	}

}
