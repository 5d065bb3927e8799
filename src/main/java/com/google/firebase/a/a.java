/*
 * Class a holds a required fi instance, and its constructor rejects null through checkNotNull. It
 * also declares three empty nested classes.
 */
package com.google.firebase.a;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.d.fi;

public final class a
{
    public static class c
    {
    }

    public static class b
    {
    }

    public static class a_2
  {
    
  }

    private final fi a;

    public a(fi delegate)
    {
       Preconditions.checkNotNull(delegate);
       this.a = delegate;
    }

}
