/*
 * Supplies ids for migration records: generating and parsing both return the same fixed string,
 * the id under which MongoMigrationRepository keeps its single migration record.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.port;

import com.rcore.domain.commons.exception.InvalidIdException;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.migration.port.MigrationIdGenerator;

@Component
public class MongoMigrationIdGenerator implements MigrationIdGenerator<String> {

  @Override
  public String generate() {
      return "MigrationEntity";
  }

  @Override
  public String parse(String id) throws InvalidIdException {
    return "MigrationEntity";
  }
}
