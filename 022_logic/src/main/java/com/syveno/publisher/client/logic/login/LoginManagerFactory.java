/*
 * Builds login managers: create returns a new PublisherLoginManager bound to the given backend
 * manager.
 */
package com.syveno.publisher.client.logic.login;

import com.syveno.publisher.client.logic.api.LoginManager;
import com.syveno.publisher.client.logic.backend.BackendManager;

public class LoginManagerFactory
    {
    public LoginManagerFactory()
    {
    }

    public LoginManager create (BackendManager backendManager)
        {
        return new PublisherLoginManager (backendManager);
        }
    }
