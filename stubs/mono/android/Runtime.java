package mono.android;

/**
 * Stand-in for the .NET for Android runtime's Runtime, which can't run here: register binds the
 * native methods that a peer's table lists, through the stand-in's JNI library (monodroid.c), and
 * each bound call is handed on to the managed object that TypeManager bound to the instance.
 */
public class Runtime
{
	/** The table entries of each registered class, by native name and JNI signature. */
	private static final java.util.Map<Class<?>, java.util.Map<String, String[]>> tables = new java.util.concurrent.ConcurrentHashMap<> ();
	/** The managed type that each class was registered under. */
	private static final java.util.Map<Class<?>, String> managedTypes = new java.util.concurrent.ConcurrentHashMap<> ();

	static
	{
		System.loadLibrary ("monodroid");
	}

	/**
	 * Binds each native method of nativeClass that methods lists, one entry a line, "native
	 * name:JNI signature:handler getter:managed type, assembly", under managedType.
	 */
	public static void register (String managedType, Class<?> nativeClass, String methods)
	{
		java.util.Map<String, String[]> table = new java.util.HashMap<> ();
		for (String line : methods.split ("\n")) {
			if (line.isEmpty ())
				continue;
			String[] entry = line.split (":", 4);
			String parameters = entry [1].substring (1, entry [1].indexOf (')'));
			bind (nativeClass, entry [0], entry [1], parameters.replaceAll ("\\[*L[^;]*;|\\[+.", "L"));
			table.put (entry [0] + entry [1], entry);
		}
		tables.put (nativeClass, table);
		managedTypes.put (nativeClass, managedType);
	}

	/** Returns the managed type that nativeClass was registered under, or null. */
	public static String managedType (Class<?> nativeClass)
	{
		return managedTypes.get (nativeClass);
	}

	private static native void bind (Class<?> nativeClass, String name, String signature, String shape);

	/**
	 * Called by the JNI library for each bound native call: the calling native method's entry
	 * names the handler and managed type that the call reaches on self's managed object.
	 */
	private static void dispatch (java.lang.Object self, java.lang.Object[] arguments)
	{
		StackWalker.StackFrame caller = StackWalker.getInstance (StackWalker.Option.RETAIN_CLASS_REFERENCE)
			.walk (frames -> frames.skip (1).findFirst ()).get ();
		String[] entry = tables.get (caller.getDeclaringClass ()).get (caller.getMethodName () + caller.getDescriptor ());
		TypeManager.ManagedObject managed = TypeManager.managedObject (self);
		if (managed == null)
			throw new IllegalStateException ("no managed object is bound to " + self);
		// Unlike the .NET for Android runtime, which runs the managed method behind the handler
		// getter, this stub only records the handler name, managed type and arguments on the
		// managed object.
		managed.calls ().add (new TypeManager.Call (entry [2], entry [3], arguments));
	}
}
