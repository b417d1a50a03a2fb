/*
 * Bridges org.webrtc peer-connection callbacks into managed code. The static initializer registers
 * the class with the Mono Android runtime under a managed type name. Every PeerConnection.Observer
 * method then passes its arguments unchanged to a private native method, which the runtime binds
 * to a managed handler. Java runs the static initializer when the class is initialized, before any
 * constructor or callback can execute, so binding always comes first. The constructor activates
 * the managed peer, and the refList pair lets the runtime keep Java objects reachable from this
 * peer.
 */
package galmedex;

public class AndroidWebRtcTrackController_PcObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.PeerConnection.Observer
{
	/**
	 * Each newline-terminated entry has four colon-separated parts: the native method name, its
	 * JNI signature, the name of the managed method that returns the handler, and the managed type
	 * and assembly holding that method. The closing empty string adds nothing, so the list ends on
	 * a newline.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAddStream:(Lorg/webrtc/MediaStream;)V:GetOnAddStream_Lorg_webrtc_MediaStream_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onConnectionChange:(Lorg/webrtc/PeerConnection$PeerConnectionState;)V:GetOnConnectionChange_Lorg_webrtc_PeerConnection_PeerConnectionState_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onDataChannel:(Lorg/webrtc/DataChannel;)V:GetOnDataChannel_Lorg_webrtc_DataChannel_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onIceCandidate:(Lorg/webrtc/IceCandidate;)V:GetOnIceCandidate_Lorg_webrtc_IceCandidate_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onIceCandidatesRemoved:([Lorg/webrtc/IceCandidate;)V:GetOnIceCandidatesRemoved_arrayLorg_webrtc_IceCandidate_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onIceConnectionChange:(Lorg/webrtc/PeerConnection$IceConnectionState;)V:GetOnIceConnectionChange_Lorg_webrtc_PeerConnection_IceConnectionState_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onIceConnectionReceivingChange:(Z)V:GetOnIceConnectionReceivingChange_ZHandler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onIceGatheringChange:(Lorg/webrtc/PeerConnection$IceGatheringState;)V:GetOnIceGatheringChange_Lorg_webrtc_PeerConnection_IceGatheringState_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onRemoveStream:(Lorg/webrtc/MediaStream;)V:GetOnRemoveStream_Lorg_webrtc_MediaStream_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onRenegotiationNeeded:()V:GetOnRenegotiationNeededHandler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onSelectedCandidatePairChanged:(Lorg/webrtc/CandidatePairChangeEvent;)V:GetOnSelectedCandidatePairChanged_Lorg_webrtc_CandidatePairChangeEvent_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onSignalingChange:(Lorg/webrtc/PeerConnection$SignalingState;)V:GetOnSignalingChange_Lorg_webrtc_PeerConnection_SignalingState_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onTrack:(Lorg/webrtc/RtpTransceiver;)V:GetOnTrack_Lorg_webrtc_RtpTransceiver_Handler:WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android\n" +
			"n_onAddTrack:(Lorg/webrtc/RtpReceiver;[Lorg/webrtc/MediaStream;)V:GetOnAddTrack_Lorg_webrtc_RtpReceiver_arrayLorg_webrtc_MediaStream_Handler:WebRtc.Android.PeerConnection/IObserver, WebRtc.Android\n" +
			"n_onIceCandidateError:(Lorg/webrtc/IceCandidateErrorEvent;)V:GetOnIceCandidateError_Lorg_webrtc_IceCandidateErrorEvent_Handler:WebRtc.Android.PeerConnection/IObserver, WebRtc.Android\n" +
			"n_onRemoveTrack:(Lorg/webrtc/RtpReceiver;)V:GetOnRemoveTrack_Lorg_webrtc_RtpReceiver_Handler:WebRtc.Android.PeerConnection/IObserver, WebRtc.Android\n" +
			"n_onStandardizedIceConnectionChange:(Lorg/webrtc/PeerConnection$IceConnectionState;)V:GetOnStandardizedIceConnectionChange_Lorg_webrtc_PeerConnection_IceConnectionState_Handler:WebRtc.Android.PeerConnection/IObserver, WebRtc.Android\n" +
			"";
		// The native n_ methods are bound here, once per class initialization. A native method
		// with no binding throws UnsatisfiedLinkError when called, so a new callback needs both a
		// native declaration below and a matching entry above.
		mono.android.Runtime.register ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+PcObserver, LudoClient", AndroidWebRtcTrackController_PcObserver.class, __md_methods);
	}


	public AndroidWebRtcTrackController_PcObserver ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a Java subclass does not
		// get this managed type activated from here. The empty signature and empty argument array
		// select the managed parameterless constructor.
		if (getClass () == AndroidWebRtcTrackController_PcObserver.class)
			mono.android.TypeManager.Activate ("LudoClient.Platforms.Android.WebRtc.AndroidWebRtcTrackController+PcObserver, LudoClient", "", this, new java.lang.Object[] {  });
	}


	public void onAddStream (org.webrtc.MediaStream p0)
	{
		// Like every callback below, this passes the argument to the managed handler as given,
		// null included. No checks, state or thread switch are added, so the handler runs on
		// whichever thread the WebRTC library calls from.
		n_onAddStream (p0);
	}

	private native void n_onAddStream (org.webrtc.MediaStream p0);


	public void onConnectionChange (org.webrtc.PeerConnection.PeerConnectionState p0)
	{
		n_onConnectionChange (p0);
	}

	private native void n_onConnectionChange (org.webrtc.PeerConnection.PeerConnectionState p0);


	public void onDataChannel (org.webrtc.DataChannel p0)
	{
		n_onDataChannel (p0);
	}

	private native void n_onDataChannel (org.webrtc.DataChannel p0);


	public void onIceCandidate (org.webrtc.IceCandidate p0)
	{
		n_onIceCandidate (p0);
	}

	private native void n_onIceCandidate (org.webrtc.IceCandidate p0);


	public void onIceCandidatesRemoved (org.webrtc.IceCandidate[] p0)
	{
		n_onIceCandidatesRemoved (p0);
	}

	private native void n_onIceCandidatesRemoved (org.webrtc.IceCandidate[] p0);


	public void onIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState p0)
	{
		n_onIceConnectionChange (p0);
	}

	private native void n_onIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState p0);


	public void onIceConnectionReceivingChange (boolean p0)
	{
		n_onIceConnectionReceivingChange (p0);
	}

	private native void n_onIceConnectionReceivingChange (boolean p0);


	public void onIceGatheringChange (org.webrtc.PeerConnection.IceGatheringState p0)
	{
		n_onIceGatheringChange (p0);
	}

	private native void n_onIceGatheringChange (org.webrtc.PeerConnection.IceGatheringState p0);


	public void onRemoveStream (org.webrtc.MediaStream p0)
	{
		n_onRemoveStream (p0);
	}

	private native void n_onRemoveStream (org.webrtc.MediaStream p0);


	public void onRenegotiationNeeded ()
	{
		n_onRenegotiationNeeded ();
	}

	private native void n_onRenegotiationNeeded ();


	public void onSelectedCandidatePairChanged (org.webrtc.CandidatePairChangeEvent p0)
	{
		n_onSelectedCandidatePairChanged (p0);
	}

	private native void n_onSelectedCandidatePairChanged (org.webrtc.CandidatePairChangeEvent p0);


	public void onSignalingChange (org.webrtc.PeerConnection.SignalingState p0)
	{
		n_onSignalingChange (p0);
	}

	private native void n_onSignalingChange (org.webrtc.PeerConnection.SignalingState p0);


	public void onTrack (org.webrtc.RtpTransceiver p0)
	{
		n_onTrack (p0);
	}

	private native void n_onTrack (org.webrtc.RtpTransceiver p0);


	/**
	 * The receiver and the stream array go to the handler in one native call, and an empty or null
	 * array arrives unchanged. This entry in the list, like those for onIceCandidateError,
	 * onRemoveTrack and onStandardizedIceConnectionChange, names IObserver rather than
	 * IObserverInvoker as the type holding the handler getter.
	 */
	public void onAddTrack (org.webrtc.RtpReceiver p0, org.webrtc.MediaStream[] p1)
	{
		n_onAddTrack (p0, p1);
	}

	private native void n_onAddTrack (org.webrtc.RtpReceiver p0, org.webrtc.MediaStream[] p1);


	public void onIceCandidateError (org.webrtc.IceCandidateErrorEvent p0)
	{
		n_onIceCandidateError (p0);
	}

	private native void n_onIceCandidateError (org.webrtc.IceCandidateErrorEvent p0);


	public void onRemoveTrack (org.webrtc.RtpReceiver p0)
	{
		n_onRemoveTrack (p0);
	}

	private native void n_onRemoveTrack (org.webrtc.RtpReceiver p0);


	public void onStandardizedIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState p0)
	{
		n_onStandardizedIceConnectionChange (p0);
	}

	private native void n_onStandardizedIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState p0);

	/**
	 * Holds the Java objects recorded through monodroidAddReference. It stays null until the first
	 * add, so an instance that never records anything carries no list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// ArrayList does not check for duplicates, so adding the same object twice stores two
		// strong references, and both stay until the list is cleared.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing drops the strong references but keeps the empty list for reuse. If nothing was
		// ever added, the call does nothing.
		if (refList != null)
			refList.clear ();
	}
}
