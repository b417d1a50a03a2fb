/*
 * Relays org.webrtc CapturerObserver events to managed code: capturer start with its success flag,
 * capturer stop, and each captured frame. The relay goes through native methods that are bound
 * when the class registers with the Mono Android runtime. Two constructors activate the managed
 * peer, and one of them also passes an existing CapturerObserver along. refList lets the runtime
 * keep recorded Java objects reachable.
 */
package galmedex;

public class AndroidWebRtcTrackController_VideoCapturerAndroidObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.CapturerObserver
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCapturerStarted:(Z)V:GetOnCapturerStarted_ZHandler:WebRtc.Android.ICapturerObserverInvoker, WebRtc.Android\n" +
			"n_onCapturerStopped:()V:GetOnCapturerStoppedHandler:WebRtc.Android.ICapturerObserverInvoker, WebRtc.Android\n" +
			"n_onFrameCaptured:(Lorg/webrtc/VideoFrame;)V:GetOnFrameCaptured_Lorg_webrtc_VideoFrame_Handler:WebRtc.Android.ICapturerObserverInvoker, WebRtc.Android\n" +
			"";
		mono.android.Runtime.register ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+VideoCapturerAndroidObserver, LudoClient", AndroidWebRtcTrackController_VideoCapturerAndroidObserver.class, __md_methods);
	}


	public AndroidWebRtcTrackController_VideoCapturerAndroidObserver ()
	{
		super ();
		if (getClass () == AndroidWebRtcTrackController_VideoCapturerAndroidObserver.class)
			mono.android.TypeManager.Activate ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+VideoCapturerAndroidObserver, LudoClient", "", this, new java.lang.Object[] {  });
	}


	public AndroidWebRtcTrackController_VideoCapturerAndroidObserver (org.webrtc.CapturerObserver p0)
	{
		super ();
		// The managed parameter type string selects the managed constructor that takes an
		// ICapturerObserver, and p0 is passed to it as that constructor's only argument.
		if (getClass () == AndroidWebRtcTrackController_VideoCapturerAndroidObserver.class)
			mono.android.TypeManager.Activate ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+VideoCapturerAndroidObserver, LudoClient", "WebRtc.Android.ICapturerObserver, WebRtc.Android", this, new java.lang.Object[] { p0 });
	}


	public void onCapturerStarted (boolean p0)
	{
		// The boolean from the capturer is passed through unchanged, so a false start reaches the
		// managed handler the same way a successful one does.
		n_onCapturerStarted (p0);
	}

	private native void n_onCapturerStarted (boolean p0);


	public void onCapturerStopped ()
	{
		n_onCapturerStopped ();
	}

	private native void n_onCapturerStopped ();


	public void onFrameCaptured (org.webrtc.VideoFrame p0)
	{
		// This forward runs for every frame the capturer delivers. The VideoFrame is handed over
		// without being retained or released here.
		n_onFrameCaptured (p0);
	}

	private native void n_onFrameCaptured (org.webrtc.VideoFrame p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Only the stored references are dropped. The list object survives for later adds.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
