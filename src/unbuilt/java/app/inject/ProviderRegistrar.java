/*
 * Single-method interface that accepts a Provider of any type for implementations to register.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public interface ProviderRegistrar {
    void register(Provider<?> value);
}
