#!/usr/bin/env bash
# Starts Debian's rabbitmq-server (the order-message broker) on this machine unless it already runs.
rabbitmqctl -q status >/dev/null 2>&1 && exit 0
rabbitmq-server -detached
for _ in $(seq 60); do rabbitmqctl -q status >/dev/null 2>&1 && exit 0; sleep 1; done
echo "rabbitmq-server did not start" >&2; exit 1
