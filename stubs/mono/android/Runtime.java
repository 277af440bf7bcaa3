// Stand-in for the .NET (Mono) for Android runtime's Java side (a host, not rebuilt): peers register
// their managed type and the native callbacks it handles; the registrations are kept to be read back.
package mono.android;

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

	private static final Map<Class<?>, Registration> registrations = new LinkedHashMap<> ();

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
	}

	/** The registration of a class, or null when it never registered. */
	public static synchronized Registration registration (Class<?> cls)
	{
		return registrations.get (cls);
	}
}
