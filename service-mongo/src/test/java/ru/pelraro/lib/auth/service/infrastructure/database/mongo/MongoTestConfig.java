/*
 * Spring test configuration that builds a chain of beans: an in-memory MongoServer, a client
 * connected to it, and a MongoTemplate on the "auth" database. The component scan adds the
 * module's repositories. Spring shuts down the server and closes the client when the context ends.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.core.MongoTemplate;

/**
 * Every bean of the module on a MongoTemplate over the in-memory MongoDB stand-in, on a free port.
 */
@Configuration
@ComponentScan
public class MongoTestConfig {

    @Bean(destroyMethod = "shutdown")
    public MongoServer mongoServer() {
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind();
        return server;
    }

    @Bean(destroyMethod = "close")
    public MongoClient mongoClient(MongoServer server) {
        // The client takes the address from getConnectionString, so no port has to be fixed.
        return MongoClients.create(server.getConnectionString());
    }

    @Bean
    public MongoTemplate mongoTemplate(MongoClient client) {
        return new MongoTemplate(client, "auth");
    }
}
