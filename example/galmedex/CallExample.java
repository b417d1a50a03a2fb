/*
 * Runs one call set-up by hand against the three observer peers and prints what each peer's
 * managed object received. The first argument becomes the offer's SDP text, and every further
 * argument becomes one ICE candidate line, all with media id "0" and line index 0. The events go
 * out in the order a set-up produces them. Afterwards each peer's type, constructor signature,
 * activation arguments and recorded calls are printed, with show turning every argument into
 * comparable text.
 */
package galmedex;

import mono.android.TypeManager;
import org.webrtc.*;

/**
 * A start that plays the host's part for one call set-up: it makes the peers as the runtime would,
 * delivers what WebRTC delivers, built from the command line (a session description, then ICE
 * candidate lines), and prints what reached each peer's managed object.
 */
public class CallExample
{
	public static void main (String[] args)
	{
		AndroidWebRtcTrackController_SdpObserverImpl sdp = new AndroidWebRtcTrackController_SdpObserverImpl ();
		AndroidWebRtcTrackController_PcObserver pc = new AndroidWebRtcTrackController_PcObserver ();
		AndroidWebRtcTrackController_VideoCapturerAndroidObserver capturer = new AndroidWebRtcTrackController_VideoCapturerAndroidObserver ();
		// Built with capturer as its constructor argument, so the printout for it shows whatever
		// activation arguments that constructor passed on.
		AndroidWebRtcTrackController_VideoCapturerAndroidObserver wrapping = new AndroidWebRtcTrackController_VideoCapturerAndroidObserver (capturer);

		// At least one argument is required: with none this line throws before the candidate array
		// below is sized at args.length - 1.
		sdp.onCreateSuccess (new SessionDescription (SessionDescription.Type.OFFER, args [0]));
		sdp.onSetSuccess ();
		pc.onSignalingChange (PeerConnection.SignalingState.HAVE_LOCAL_OFFER);
		pc.onIceGatheringChange (PeerConnection.IceGatheringState.GATHERING);
		IceCandidate[] candidates = new IceCandidate [args.length - 1];
		for (int i = 0; i < candidates.length; i++) {
			candidates [i] = new IceCandidate ("0", 0, args [i + 1]);
			pc.onIceCandidate (candidates [i]);
		}
		pc.onIceGatheringChange (PeerConnection.IceGatheringState.COMPLETE);
		pc.onIceConnectionChange (PeerConnection.IceConnectionState.CONNECTED);
		// The same array is passed back, so the removal call prints exactly the candidates added
		// above.
		pc.onIceCandidatesRemoved (candidates);
		pc.onAddStream (new MediaStream (1));
		wrapping.onCapturerStarted (true);
		// Six bytes fit a 2x2 NV21 frame: 4 luma bytes plus one interleaved V/U pair for the
		// single chroma block. Rotation 0 makes show print "VideoFrame 2x2".
		wrapping.onFrameCaptured (new VideoFrame (new NV21Buffer (new byte [6], 2, 2, null), 0, 0));
		wrapping.onCapturerStopped ();

		for (Object peer : new Object[] { sdp, pc, capturer, wrapping }) {
			TypeManager.ManagedObject managed = TypeManager.managedObject (peer);
			System.out.println (peer.getClass ().getSimpleName () + " -> " + managed.typeName () + " (\"" + managed.signature () + "\") " + show (managed.arguments ()));
			for (TypeManager.Call call : managed.calls ())
				System.out.println ("\t" + call.handler () + " on " + call.managedType () + " " + show (call.arguments ()));
		}
	}

	/** Shows a callback argument so that it can be checked against the input. */
	static String show (Object value)
	{
		// Call argument lists and candidate arrays both match here, and each element is shown
		// recursively, e.g. "[IceCandidate 0 0 \"...\"]".
		if (value instanceof Object[] values) {
			java.util.StringJoiner shown = new java.util.StringJoiner (", ", "[", "]");
			for (Object each : values)
				shown.add (show (each));
			return shown.toString ();
		}
		if (value instanceof SessionDescription description)
			return "SessionDescription " + description.type.canonicalForm () + " \"" + description.description + "\"";
		if (value instanceof IceCandidate candidate)
			return "IceCandidate " + candidate.sdpMid + " " + candidate.sdpMLineIndex + " \"" + candidate.sdp + "\"";
		if (value instanceof VideoFrame frame)
			return "VideoFrame " + frame.getRotatedWidth () + "x" + frame.getRotatedHeight ();
		// null has to be caught before the last line, where getClass would throw on it.
		if (value == null || value instanceof Boolean || value instanceof Enum)
			return String.valueOf (value);
		return value.getClass ().getSimpleName ();
	}
}
