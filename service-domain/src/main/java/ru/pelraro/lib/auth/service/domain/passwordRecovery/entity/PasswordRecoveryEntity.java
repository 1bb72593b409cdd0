/*
 * Holds one password recovery request, tying a credential ID and an email to a status that is
 * either in progress or completed.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.entity;

import com.rcore.domain.commons.entity.BaseEntity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Data
@EqualsAndHashCode(callSuper = false)
public class PasswordRecoveryEntity extends BaseEntity<String> {
    protected String credentialId;
    protected String email;
    /**
     * Objects made with the no-args constructor start in progress.
     */
    protected Status status = Status.IN_PROGRESS;

    public enum Status {
        IN_PROGRESS,
        COMPLETED
    }

    /**
     * A null status counts as not completed.
     */
    public boolean isCompleted() {
        return status == Status.COMPLETED;
    }

    public void setCompleted() {
        this.status = Status.COMPLETED;
    }
}
