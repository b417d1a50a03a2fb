/*
 * Passes org.webrtc SdpObserver results, from creating and applying session descriptions, into
 * managed code. The static initializer registers four native entries with the Mono Android
 * runtime, and the constructor activates the managed peer. Each callback then forwards its
 * argument unchanged to its native counterpart. refList keeps Java objects recorded by the runtime
 * reachable from this peer.
 */
package galmedex;

public class AndroidWebRtcTrackController_SdpObserverImpl
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.SdpObserver
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCreateFailure:(Ljava/lang/String;)V:GetOnCreateFailure_Ljava_lang_String_Handler:WebRtc.Android.ISdpObserverInvoker, WebRtc.Android\n" +
			"n_onCreateSuccess:(Lorg/webrtc/SessionDescription;)V:GetOnCreateSuccess_Lorg_webrtc_SessionDescription_Handler:WebRtc.Android.ISdpObserverInvoker, WebRtc.Android\n" +
			"n_onSetFailure:(Ljava/lang/String;)V:GetOnSetFailure_Ljava_lang_String_Handler:WebRtc.Android.ISdpObserverInvoker, WebRtc.Android\n" +
			"n_onSetSuccess:()V:GetOnSetSuccessHandler:WebRtc.Android.ISdpObserverInvoker, WebRtc.Android\n" +
			"";
		mono.android.Runtime.register ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+SdpObserverImpl, LudoClient", AndroidWebRtcTrackController_SdpObserverImpl.class, __md_methods);
	}


	public AndroidWebRtcTrackController_SdpObserverImpl ()
	{
		super ();
		// Activation is skipped for Java subclasses, so only an object of exactly this class is
		// tied to this managed type here.
		if (getClass () == AndroidWebRtcTrackController_SdpObserverImpl.class)
			mono.android.TypeManager.Activate ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+SdpObserverImpl, LudoClient", "", this, new java.lang.Object[] {  });
	}


	public void onCreateFailure (java.lang.String p0)
	{
		// The failure text is a plain Java String and is passed on as is, even when null or empty.
		n_onCreateFailure (p0);
	}

	private native void n_onCreateFailure (java.lang.String p0);


	public void onCreateSuccess (org.webrtc.SessionDescription p0)
	{
		n_onCreateSuccess (p0);
	}

	private native void n_onCreateSuccess (org.webrtc.SessionDescription p0);


	public void onSetFailure (java.lang.String p0)
	{
		n_onSetFailure (p0);
	}

	private native void n_onSetFailure (java.lang.String p0);


	public void onSetSuccess ()
	{
		n_onSetSuccess ();
	}

	private native void n_onSetSuccess ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first add, and repeated objects are stored again rather than
	 * skipped.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
