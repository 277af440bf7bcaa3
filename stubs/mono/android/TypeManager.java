// Stand-in for the .NET (Mono) for Android runtime's Java side (a host, not rebuilt): a peer created
// from Java asks the runtime to create its managed object; each activation is kept to be read back.
package mono.android;

import java.util.ArrayList;
import java.util.List;

public final class TypeManager {
	/** One activated peer: its managed type, the managed constructor's signature and its arguments. */
	public static final class Activation {
		public final String managedType;
		public final String constructorSignature;
		public final Object instance;
		public final Object[] arguments;

		Activation (String managedType, String constructorSignature, Object instance, Object[] arguments)
		{
			this.managedType = managedType;
			this.constructorSignature = constructorSignature;
			this.instance = instance;
			this.arguments = arguments;
		}
	}

	private static final List<Activation> activations = new ArrayList<> ();

	private TypeManager ()
	{
	}

	public static synchronized void Activate (String managedType, String constructorSignature, Object instance, Object[] arguments)
	{
		activations.add (new Activation (managedType, constructorSignature, instance, arguments));
	}

	/** The activations of this instance, in order. */
	public static synchronized List<Activation> activationsOf (Object instance)
	{
		List<Activation> found = new ArrayList<> ();
		for (Activation activation : activations)
			if (activation.instance == instance)
				found.add (activation);
		return found;
	}

	/** Every activation so far, in order. */
	public static synchronized List<Activation> activations ()
	{
		return new ArrayList<> (activations);
	}
}
