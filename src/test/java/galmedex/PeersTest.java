/*
 * Checks that each of the three observer peers hands every callback on to its managed object with
 * the expected handler getter, managed type and the identical argument objects, and that each peer
 * was activated with the right constructor record. assertForwarded does the core work: it invokes
 * each interface method reflectively with arguments from SAMPLES and compares the newest recorded
 * call with a handler name built by handler and mangled. activated first confirms the managed type
 * equals the one the class registered with Runtime. The other tests cover the kept-reference list,
 * subclasses staying unactivated, and registration on class load.
 */
package galmedex;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.jupiter.api.Test;
import org.webrtc.*;

/**
 * Drives the three peers as the runtime and WebRTC join them, and reads what reached the
 * stand-in's managed objects.
 */
class PeersTest
{
	/**
	 * Callbacks whose call is recorded under the interface type rather than its invoker, e.g.
	 * "WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android" is expected as
	 * "WebRtc.Android.PeerConnection/IObserver, WebRtc.Android".
	 */
	static final Set<String> OBSERVER_ENTRIES = Set.of ("onAddTrack", "onIceCandidateError", "onRemoveTrack", "onStandardizedIceConnectionChange");

	/** Objects that can be made here, by parameter type; the others are sent as null. */
	static final Map<Class<?>, Object> SAMPLES = Map.of (
		boolean.class, true,
		String.class, "failure text",
		SessionDescription.class, new SessionDescription (SessionDescription.Type.OFFER, "v=0"),
		IceCandidate.class, new IceCandidate ("0", 0, "candidate:1 1 udp 1 127.0.0.1 5000 typ host"),
		IceCandidate[].class, new IceCandidate[] { new IceCandidate ("1", 1, "candidate:2 1 udp 1 127.0.0.1 5001 typ host") },
		MediaStream.class, new MediaStream (1),
		MediaStream[].class, new MediaStream[] { new MediaStream (2) },
		DataChannel.class, new DataChannel (3),
		IceCandidateErrorEvent.class, new IceCandidateErrorEvent ("127.0.0.1", 5000, "stun:127.0.0.1", 701, "unreachable"),
		VideoFrame.class, new VideoFrame (new NV21Buffer (new byte[6], 2, 2, null), 0, 1));

	/** Returns the activated managed object of peer, checking its type is the one its class registered. */
	static TypeManager.ManagedObject activated (Object peer)
	{
		TypeManager.ManagedObject managed = TypeManager.managedObject (peer);
		assertEquals (Runtime.managedType (peer.getClass ()), managed.typeName ());
		return managed;
	}

	/** The handler getter name that a binding generates for a callback. */
	static String handler (Method method)
	{
		// Builds "Get", the capitalised callback name, "_" plus mangled parameter types when there
		// are any, then "Handler": onSetSuccess() gives "GetOnSetSuccessHandler",
		// onCapturerStarted(boolean) gives "GetOnCapturerStarted_ZHandler", and
		// onIceCandidatesRemoved(IceCandidate[]) gives
		// "GetOnIceCandidatesRemoved_arrayLorg_webrtc_IceCandidate_Handler".
		StringBuilder name = new StringBuilder ("Get").append (Character.toUpperCase (method.getName ().charAt (0))).append (method.getName ().substring (1));
		if (method.getParameterCount () > 0)
			name.append ('_');
		for (Class<?> type : method.getParameterTypes ())
			name.append (mangled (type));
		return name.append ("Handler").toString ();
	}

	static String mangled (Class<?> type)
	{
		if (type == boolean.class)
			return "Z";
		if (type.isArray ())
			return "array" + mangled (type.getComponentType ());
		// '$' is replaced as well, so a nested type such as PeerConnection.SignalingState becomes
		// "Lorg_webrtc_PeerConnection_SignalingState_".
		return "L" + type.getName ().replace ('.', '_').replace ('$', '_') + "_";
	}

	/**
	 * Calls every method of callbacks on peer, in order, and checks each reached its managed
	 * object through the handler and managed type named, with the very arguments sent.
	 */
	static void assertForwarded (Object peer, Class<?> callbacks, String invoker) throws Exception
	{
		// This is the managed object's own live list, so it grows with each invocation below. The
		// peer must have received no calls before, or the final count check fails.
		List<TypeManager.Call> calls = activated (peer).calls ();
		// getMethods gives no fixed order, which does not matter because each check reads only the
		// call just recorded.
		for (Method method : callbacks.getMethods ()) {
			Object[] arguments = Arrays.stream (method.getParameterTypes ()).map (SAMPLES::get).toArray ();
			method.invoke (peer, arguments);
			TypeManager.Call call = calls.get (calls.size () - 1);
			assertEquals (handler (method), call.handler ());
			assertEquals (OBSERVER_ENTRIES.contains (method.getName ()) ? invoker.replace ("Invoker", "") : invoker, call.managedType ());
			assertEquals (arguments.length, call.arguments ().length);
			for (int i = 0; i < arguments.length; i++)
				assertSame (arguments [i], call.arguments () [i]);
		}
		// Equal counts prove every callback recorded exactly one call, no more.
		assertEquals (callbacks.getMethods ().length, calls.size ());
	}

	@Test
	void peerConnectionEventsReachTheManagedPcObserver () throws Exception
	{
		AndroidWebRtcTrackController_PcObserver peer = new AndroidWebRtcTrackController_PcObserver ();
		assertEquals ("", activated (peer).signature ());
		assertEquals (0, activated (peer).arguments ().length);
		assertForwarded (peer, PeerConnection.Observer.class, "WebRtc.Android.PeerConnection/IObserverInvoker, WebRtc.Android");
		// Asked again, activated returns the same managed object, whose list now holds one call
		// per Observer method.
		assertEquals (17, activated (peer).calls ().size ());
	}

	@Test
	void sdpResultsReachTheManagedSdpObserverImpl () throws Exception
	{
		AndroidWebRtcTrackController_SdpObserverImpl peer = new AndroidWebRtcTrackController_SdpObserverImpl ();
		assertEquals ("", activated (peer).signature ());
		assertForwarded (peer, SdpObserver.class, "WebRtc.Android.ISdpObserverInvoker, WebRtc.Android");
	}

	@Test
	void capturerEventsReachTheManagedObserverOfEitherConstructor () throws Exception
	{
		AndroidWebRtcTrackController_VideoCapturerAndroidObserver plain = new AndroidWebRtcTrackController_VideoCapturerAndroidObserver ();
		assertEquals ("", activated (plain).signature ());
		assertEquals (0, activated (plain).arguments ().length);
		assertForwarded (plain, CapturerObserver.class, "WebRtc.Android.ICapturerObserverInvoker, WebRtc.Android");

		// A separate instance with its own managed object and an empty call list, so the count
		// check in assertForwarded holds again.
		AndroidWebRtcTrackController_VideoCapturerAndroidObserver wrapping = new AndroidWebRtcTrackController_VideoCapturerAndroidObserver (plain);
		assertEquals ("WebRtc.Android.ICapturerObserver, WebRtc.Android", activated (wrapping).signature ());
		assertEquals (1, activated (wrapping).arguments ().length);
		assertSame (plain, activated (wrapping).arguments () [0]);
		assertForwarded (wrapping, CapturerObserver.class, "WebRtc.Android.ICapturerObserverInvoker, WebRtc.Android");
	}

	@Test
	@SuppressWarnings ("unchecked")
	void referencesAreKeptUntilCleared () throws Exception
	{
		// Clearing first keeps the check independent of any references the constructor may have
		// added.
		for (IGCUserPeer peer : new IGCUserPeer[] { new AndroidWebRtcTrackController_PcObserver (), new AndroidWebRtcTrackController_SdpObserverImpl (), new AndroidWebRtcTrackController_VideoCapturerAndroidObserver () }) {
			peer.monodroidClearReferences ();
			Object first = new Object (), second = new Object ();
			peer.monodroidAddReference (first);
			// Adding the same object twice keeps both entries, as the expected list shows.
			peer.monodroidAddReference (first);
			peer.monodroidAddReference (second);
			java.lang.reflect.Field field = peer.getClass ().getDeclaredField ("refList");
			field.setAccessible (true);
			// This is the peer's own list, so the emptiness check after clearing shows it is
			// emptied in place rather than replaced.
			List<Object> kept = (List<Object>) field.get (peer);
			assertEquals (List.of (first, first, second), kept);
			peer.monodroidClearReferences ();
			assertTrue (kept.isEmpty ());
		}
	}

	@Test
	void aSubclassIsActivatedOnlyUnderItsOwnType () throws Exception
	{
		// Anonymous subclasses differ in class from the peers, and none of them gets a managed
		// object, so a callback reaches Runtime.dispatch with nothing bound and fails there.
		Object[] unactivated = { new AndroidWebRtcTrackController_PcObserver () {}, new AndroidWebRtcTrackController_SdpObserverImpl () {}, new AndroidWebRtcTrackController_VideoCapturerAndroidObserver () {}, new AndroidWebRtcTrackController_VideoCapturerAndroidObserver (null) {} };
		for (Object peer : unactivated) {
			assertNull (TypeManager.managedObject (peer));
			Method callback = peer.getClass ().getMethod (peer instanceof SdpObserver ? "onSetSuccess" : peer instanceof CapturerObserver ? "onCapturerStopped" : "onRenegotiationNeeded");
			// Reflection wraps the IllegalStateException thrown by dispatch, hence the check on
			// the cause.
			InvocationTargetException failure = assertThrows (InvocationTargetException.class, () -> callback.invoke (peer));
			assertInstanceOf (IllegalStateException.class, failure.getCause ());
		}

		AndroidWebRtcTrackController_SdpObserverImpl own = new AndroidWebRtcTrackController_SdpObserverImpl ()
		{
			{
				// The instance initializer runs after the superclass constructor, which left this
				// subclass unactivated, so this first Activate does not throw "already activated".
				TypeManager.Activate ("Tests.OwnSdpObserver, Tests", "", this, new Object[0]);
			}
		};
		own.onSetSuccess ();
		assertEquals ("Tests.OwnSdpObserver, Tests", TypeManager.managedObject (own).typeName ());
		assertEquals ("GetOnSetSuccessHandler", TypeManager.managedObject (own).calls ().get (0).handler ());
	}

	@Test
	void everyTableEntryBindsWhenItsClassLoads () throws Exception
	{
		for (Class<?> peer : List.of (AndroidWebRtcTrackController_PcObserver.class, AndroidWebRtcTrackController_SdpObserverImpl.class, AndroidWebRtcTrackController_VideoCapturerAndroidObserver.class)) {
			// Initialising the class runs its static initialisers; a non-null managed type
			// afterwards shows Runtime.register completed for it.
			assertDoesNotThrow (() -> Class.forName (peer.getName (), true, peer.getClassLoader ()));
			assertNotNull (Runtime.managedType (peer));
		}
	}
}
