/* Stand-in for the .NET (Mono) for Android runtime's native side (a host, not rebuilt): binds a peer
 * class's n_* natives, whatever their JNI signature, to one handler (a libffi closure per native).
 * The handler hands the call to the recording class, then runs the base class's method of the same
 * name without "n_" and returns its result, or the type's default where there is none. */
#include <jni.h>
#include <ffi.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	char *params;   /* one JNI type letter per parameter, '[' taken as 'L' */
	char ret;
	jclass recorder, base_class;
	jmethodID record, base;   /* base is NULL where the base method is abstract or absent */
	jstring managed_type, name;
} binding;

static char letter (const char **sig)
{
	char c = **sig;
	while (**sig == '[')
		(*sig)++;
	if (**sig == 'L')
		*sig = strchr (*sig, ';');
	(*sig)++;
	return c == '[' ? 'L' : c;
}

static ffi_type *ffi_of (char c)
{
	switch (c) {
	case 'Z': return &ffi_type_uint8;
	case 'B': return &ffi_type_sint8;
	case 'C': return &ffi_type_uint16;
	case 'S': return &ffi_type_sint16;
	case 'I': return &ffi_type_sint32;
	case 'J': return &ffi_type_sint64;
	case 'F': return &ffi_type_float;
	case 'D': return &ffi_type_double;
	case 'V': return &ffi_type_void;
	default: return &ffi_type_pointer;
	}
}

static jvalue value_of (char c, void *p)
{
	jvalue v;
	switch (c) {
	case 'Z': v.z = *(jboolean *) p; break;
	case 'B': v.b = *(jbyte *) p; break;
	case 'C': v.c = *(jchar *) p; break;
	case 'S': v.s = *(jshort *) p; break;
	case 'I': v.i = *(jint *) p; break;
	case 'J': v.j = *(jlong *) p; break;
	case 'F': v.f = *(jfloat *) p; break;
	case 'D': v.d = *(jdouble *) p; break;
	default: v.l = *(jobject *) p;
	}
	return v;
}

static jobject box (JNIEnv *env, char c, jvalue v)
{
	const char *cls, *sig;
	switch (c) {
	case 'Z': cls = "java/lang/Boolean"; sig = "(Z)Ljava/lang/Boolean;"; break;
	case 'B': cls = "java/lang/Byte"; sig = "(B)Ljava/lang/Byte;"; break;
	case 'C': cls = "java/lang/Character"; sig = "(C)Ljava/lang/Character;"; break;
	case 'S': cls = "java/lang/Short"; sig = "(S)Ljava/lang/Short;"; break;
	case 'I': cls = "java/lang/Integer"; sig = "(I)Ljava/lang/Integer;"; break;
	case 'J': cls = "java/lang/Long"; sig = "(J)Ljava/lang/Long;"; break;
	case 'F': cls = "java/lang/Float"; sig = "(F)Ljava/lang/Float;"; break;
	case 'D': cls = "java/lang/Double"; sig = "(D)Ljava/lang/Double;"; break;
	default: return v.l;
	}
	jclass k = (*env)->FindClass (env, cls);
	return (*env)->CallStaticObjectMethodA (env, k, (*env)->GetStaticMethodID (env, k, "valueOf", sig), &v);
}

static void handle (ffi_cif *cif, void *ret, void **args, void *data)
{
	binding *b = data;
	JNIEnv *env = *(JNIEnv **) args [0];
	jobject self = *(jobject *) args [1];
	int n = strlen (b->params);
	jvalue values [n + 1], r;
	jobjectArray boxed = (*env)->NewObjectArray (env, n, (*env)->FindClass (env, "java/lang/Object"), NULL);
	for (int i = 0; i < n; i++) {
		values [i] = value_of (b->params [i], args [i + 2]);
		(*env)->SetObjectArrayElement (env, boxed, i, box (env, b->params [i], values [i]));
	}
	(*env)->CallStaticVoidMethod (env, b->recorder, b->record, b->managed_type, self, b->name, boxed);
	memset (&r, 0, sizeof r);
	if (b->base != NULL && !(*env)->ExceptionCheck (env)) {
		switch (b->ret) {
		case 'V': (*env)->CallNonvirtualVoidMethodA (env, self, b->base_class, b->base, values); break;
		case 'Z': r.z = (*env)->CallNonvirtualBooleanMethodA (env, self, b->base_class, b->base, values); break;
		case 'B': r.b = (*env)->CallNonvirtualByteMethodA (env, self, b->base_class, b->base, values); break;
		case 'C': r.c = (*env)->CallNonvirtualCharMethodA (env, self, b->base_class, b->base, values); break;
		case 'S': r.s = (*env)->CallNonvirtualShortMethodA (env, self, b->base_class, b->base, values); break;
		case 'I': r.i = (*env)->CallNonvirtualIntMethodA (env, self, b->base_class, b->base, values); break;
		case 'J': r.j = (*env)->CallNonvirtualLongMethodA (env, self, b->base_class, b->base, values); break;
		case 'F': r.f = (*env)->CallNonvirtualFloatMethodA (env, self, b->base_class, b->base, values); break;
		case 'D': r.d = (*env)->CallNonvirtualDoubleMethodA (env, self, b->base_class, b->base, values); break;
		default: r.l = (*env)->CallNonvirtualObjectMethodA (env, self, b->base_class, b->base, values);
		}
	}
	/* integral results narrower than a register are returned widened, as libffi asks */
	switch (b->ret) {
	case 'V': break;
	case 'Z': *(ffi_arg *) ret = r.z; break;
	case 'B': *(ffi_sarg *) ret = r.b; break;
	case 'C': *(ffi_arg *) ret = r.c; break;
	case 'S': *(ffi_sarg *) ret = r.s; break;
	case 'I': *(ffi_sarg *) ret = r.i; break;
	case 'J': *(jlong *) ret = r.j; break;
	case 'F': *(jfloat *) ret = r.f; break;
	case 'D': *(jdouble *) ret = r.d; break;
	default: *(jobject *) ret = r.l;
	}
}

/* mono.android.Runtime.bind: the class calling it records the calls (one copy of this library per
 * class loader, so each loader's calls go to its own recorder). */
JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass recorder, jclass cls,
	jstring managed_type, jstring name, jstring signature, jobject base)
{
	binding *b = calloc (1, sizeof (binding));
	const char *sig = (*env)->GetStringUTFChars (env, signature, NULL);
	const char *s = sig + 1;
	int n = 0;
	b->params = calloc (strlen (sig) + 1, 1);
	while (*s != ')')
		b->params [n++] = letter (&s);
	s++;
	b->ret = letter (&s);

	ffi_type **types = calloc (n + 2, sizeof (ffi_type *));
	types [0] = types [1] = &ffi_type_pointer;   /* JNIEnv*, this */
	for (int i = 0; i < n; i++)
		types [i + 2] = ffi_of (b->params [i]);
	ffi_prep_cif (&b->cif, FFI_DEFAULT_ABI, n + 2, ffi_of (b->ret), types);

	b->recorder = (*env)->NewGlobalRef (env, recorder);
	b->record = (*env)->GetStaticMethodID (env, recorder, "called",
		"(Ljava/lang/String;Ljava/lang/Object;Ljava/lang/String;[Ljava/lang/Object;)V");
	b->managed_type = (*env)->NewGlobalRef (env, managed_type);
	b->name = (*env)->NewGlobalRef (env, name);
	b->base_class = (*env)->NewGlobalRef (env, (*env)->GetSuperclass (env, cls));
	b->base = base == NULL ? NULL : (*env)->FromReflectedMethod (env, base);

	void *code;
	ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), &code);
	ffi_prep_closure_loc (closure, &b->cif, handle, b, code);
	const char *utf_name = (*env)->GetStringUTFChars (env, name, NULL);
	JNINativeMethod method = { (char *) utf_name, (char *) sig, code };
	(*env)->RegisterNatives (env, cls, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, utf_name);
	(*env)->ReleaseStringUTFChars (env, signature, sig);
}
