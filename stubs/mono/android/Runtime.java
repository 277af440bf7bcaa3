// Stand-in for the .NET (Mono) for Android runtime's Java side (a host, not rebuilt): peers register
// their managed type and the native callbacks it handles; the registrations are kept to be read back.
// Each registered n_* native is bound (stubs/native/monostub.c) to a handler that keeps the call and,
// like a managed peer that overrides nothing, runs the base class's method and returns its result.
package mono.android;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Runtime {
	/** One registered class: its managed type and the "n_name:signature:handler" entries it lists. */
	public static final class Registration {
		public final String managedType;
		public final Class<?> cls;
		public final List<String> methods;

		Registration (String managedType, Class<?> cls, List<String> methods)
		{
			this.managedType = managedType;
			this.cls = cls;
			this.methods = methods;
		}
	}

	/** One callback that reached the runtime: the managed type, the peer, the native's name and its arguments. */
	public static final class Call {
		public final String managedType;
		public final Object peer;
		public final String method;
		public final Object[] arguments;

		Call (String managedType, Object peer, String method, Object[] arguments)
		{
			this.managedType = managedType;
			this.peer = peer;
			this.method = method;
			this.arguments = arguments;
		}
	}

	private static final Map<Class<?>, Registration> registrations = new LinkedHashMap<> ();
	private static final List<Call> calls = new ArrayList<> ();

	static {
		// A native library loads into one class loader only: each loader of this class loads its own copy.
		try (InputStream in = Runtime.class.getResourceAsStream ("libmonostub.so")) {
			if (in == null)
				throw new UnsatisfiedLinkError ("libmonostub.so is not built");
			Path copy = Files.createTempFile ("monostub", ".so");
			copy.toFile ().deleteOnExit ();
			Files.copy (in, copy, StandardCopyOption.REPLACE_EXISTING);
			System.load (copy.toString ());
		} catch (IOException e) {
			throw new ExceptionInInitializerError (e);
		}
	}

	private Runtime ()
	{
	}

	public static synchronized void register (String managedType, Class<?> cls, String methods)
	{
		List<String> entries = new ArrayList<> ();
		for (String line : methods.split ("\n"))
			if (!line.isEmpty ())
				entries.add (line);
		registrations.put (cls, new Registration (managedType, cls, Collections.unmodifiableList (entries)));
		for (String entry : entries) {
			// name:signature:handler, and a fourth field (the invoker) for an interface callback
			String[] fields = entry.split (":");
			Method base = fields.length > 3 ? null : baseMethod (cls, fields [0].substring (2), fields [1]);
			bind (cls, managedType, fields [0], fields [1], base);
		}
	}

	/** The registration of a class, or null when it never registered. */
	public static synchronized Registration registration (Class<?> cls)
	{
		return registrations.get (cls);
	}

	/** Every callback that reached the runtime so far, in order. */
	public static synchronized List<Call> calls ()
	{
		return new ArrayList<> (calls);
	}

	/** The callbacks of this peer, in order. */
	public static synchronized List<Call> callsOf (Object peer)
	{
		List<Call> found = new ArrayList<> ();
		for (Call call : calls)
			if (call.peer == peer)
				found.add (call);
		return found;
	}

	// called by the native handler
	static synchronized void called (String managedType, Object peer, String method, Object[] arguments)
	{
		calls.add (new Call (managedType, peer, method, arguments));
	}

	/** The method a subclass of cls's superclass would run as super.name, or null where it is abstract or absent. */
	private static Method baseMethod (Class<?> cls, String name, String signature)
	{
		Class<?>[] parameters = MethodType.fromMethodDescriptorString (signature, cls.getClassLoader ()).parameterArray ();
		for (Class<?> c = cls.getSuperclass (); c != null; c = c.getSuperclass ()) {
			try {
				Method method = c.getDeclaredMethod (name, parameters);
				int modifiers = method.getModifiers ();
				if (Modifier.isPrivate (modifiers) || Modifier.isStatic (modifiers))
					continue;
				return Modifier.isAbstract (modifiers) ? null : method;
			} catch (NoSuchMethodException e) {
				// declared further up, if anywhere
			}
		}
		return null;
	}

	private static native void bind (Class<?> cls, String managedType, String name, String signature, Method base);
}
